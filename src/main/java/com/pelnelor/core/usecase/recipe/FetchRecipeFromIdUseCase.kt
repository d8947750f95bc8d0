/*
 * Loads one recipe by id through the recipe repository without blocking the caller. invoke starts
 * the lookup in async on the class's own MainScope and hands back the Deferred, so the recipe is
 * available only after it is awaited.
 */
package com.pelnelor.core.usecase.recipe

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.data.repository.recipe.RecipeRepository
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.Recipe
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

class FetchRecipeFromIdUseCase(
    private val recipeRepository: RecipeRepository = MiamDI.recipeRepository,
) : ParameterisedUseCase<String, Deferred<Recipe>>, CoroutineScope by MainScope() {
    private val coroutineHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            LogHandler.error("Miam error in FetchRecipeFromIdUseCase $throwable")
        }

    override fun invoke(input: String): Deferred<Recipe> {
        // Failures from getRecipeById reach the caller when the Deferred is awaited.
        return async(coroutineHandler) {
            return@async recipeRepository.getRecipeById(input)
        }
    }
}
