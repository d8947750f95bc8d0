/*
 * A no-argument callback that, each time it is invoked, sends the GoToDetail event to the given
 * recipe view model.
 */
package com.pelnelor.sdk.components.recipeCard

import com.pelnelor.core.viewModels.recipe.RecipeContract
import com.pelnelor.core.viewModels.recipe.RecipeViewModel

class RecipeCardGoToDetailAction(private val viewModel: RecipeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.setEvent(RecipeContract.Event.GoToDetail)
    }
}
