/*
 * Reducer used before a suggestion fetch; it sets uiState to Loading exactly as LoadingReducer
 * does and keeps the other fields.
 */
package com.pelnelor.core.viewModels.recipe

import com.pelnelor.core.base.mvi.BasicUiState

object LoadingSuggestionReducer : (RecipeContract.State) -> RecipeContract.State {
    override fun invoke(currentState: RecipeContract.State): RecipeContract.State {
        return currentState.copy(uiState = BasicUiState.Loading)
    }
}
