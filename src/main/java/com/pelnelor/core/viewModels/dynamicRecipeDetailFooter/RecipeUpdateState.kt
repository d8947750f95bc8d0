/*
 * Reducer storing the recipe in the footer state, where fetchPriceIfNeeded reads it for the
 * per-guest price.
 */
package com.pelnelor.core.viewModels.dynamicRecipeDetailFooter

import com.pelnelor.core.model.Recipe

class RecipeUpdateState(
    private val recipe: Recipe
) : (DynamicRecipeDetailFooterContract.State) -> DynamicRecipeDetailFooterContract.State {
    override fun invoke(
        state: DynamicRecipeDetailFooterContract.State
    ): DynamicRecipeDetailFooterContract.State = state.copy(recipe = recipe)
}
