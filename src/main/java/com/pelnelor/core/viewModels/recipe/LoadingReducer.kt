/*
 * Reducer that sets uiState to Loading and keeps the rest of the state, including any recipe
 * already stored.
 */
package com.pelnelor.core.viewModels.recipe

import com.pelnelor.core.base.mvi.BasicUiState

object LoadingReducer : (RecipeContract.State) -> RecipeContract.State {
    override fun invoke(currentState: RecipeContract.State): RecipeContract.State {
        return currentState.copy(uiState = BasicUiState.Loading)
    }
}
