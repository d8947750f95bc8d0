/*
 * Input for UpdateRecipeGuestUseCase: target recipe, new guest count and two completion callbacks.
 */
package com.pelnelor.core.usecase.dynamicRecipeDetail

data class UpdateRecipeGuestUseCaseInput(
    val recipeId: String,
    val guestNumber: Int,
    val unlockChildrenCallBack: () -> Unit,
    val updateGuestInChildrenCallbacks: () -> Unit,
)
