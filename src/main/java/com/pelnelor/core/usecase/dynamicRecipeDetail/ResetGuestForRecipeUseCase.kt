/*
 * Empties the guest-by-recipe repository through its clear call, taking no input and returning
 * nothing.
 */
package com.pelnelor.core.usecase.dynamicRecipeDetail

import com.pelnelor.core.base.useCase.UseCase
import com.pelnelor.core.data.repository.recipe.GuestByRecipeRepository
import com.pelnelor.core.di.MiamDI

class ResetGuestForRecipeUseCase(
    private val recipeGuestByRecipeRepository: GuestByRecipeRepository = MiamDI.guestByRecipeRepository
) : UseCase<Unit> {

    override fun invoke() {
        recipeGuestByRecipeRepository.clear()
    }
}
