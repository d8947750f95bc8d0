/*
 * Starts an asynchronous fetch of a recipe with its relations, keyed by the recipe id string, on
 * the use case's main scope. Callers await the returned Deferred, and a repository failure
 * surfaces when it is awaited.
 */
package com.pelnelor.core.usecase.dynamicRecipeDetail

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.data.repository.recipe.RecipeRepository
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.model.Recipe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

class FetchRecipeWithRelationsUseCase(
    private val recipeRepository: RecipeRepository = MiamDI.recipeRepository
) : ParameterisedUseCase<String, Deferred<Recipe>>, CoroutineScope by MainScope() {

    override fun invoke(input: String): Deferred<Recipe> {
        return async { recipeRepository.getRecipeByIdWithRelations(input) }
    }

}
