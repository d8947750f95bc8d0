/*
 * Holds the MVI state for liking a recipe: an optional recipe id and a like flag that starts as
 * Loading, with sealed Event and Effect bases.
 */
package com.pelnelor.core.viewModels.recipeLike

import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.base.mvi.UiEffect
import com.pelnelor.core.base.mvi.UiEvent
import com.pelnelor.core.base.mvi.UiState

interface RecipeLikeContract {

    data class State(
        val recipeId: String? = null,
        val isLiked: BasicUiState<Boolean> = BasicUiState.Loading
    ) : UiState

    sealed class Event : UiEvent

    sealed class Effect : UiEffect
}
