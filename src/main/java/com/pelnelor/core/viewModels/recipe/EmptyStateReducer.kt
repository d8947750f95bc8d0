/*
 * Reducer that sets uiState to Empty and keeps every other field, including any stored recipe.
 */
package com.pelnelor.core.viewModels.recipe

import com.pelnelor.core.base.mvi.BasicUiState

object EmptyStateReducer : (RecipeContract.State) -> RecipeContract.State {
    override fun invoke(currentState: RecipeContract.State): RecipeContract.State {
        return currentState.copy(uiState = BasicUiState.Empty)
    }
}
