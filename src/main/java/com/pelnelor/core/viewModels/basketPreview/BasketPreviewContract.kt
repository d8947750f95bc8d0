/*
 * Defines the basket preview screen's MVI contract: the events a view can send, the state it
 * renders, and a sealed effect type. State changes go through reducer objects in this package.
 */
package com.pelnelor.core.viewModels.basketPreview

import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.base.mvi.UiEffect
import com.pelnelor.core.base.mvi.UiEvent
import com.pelnelor.core.base.mvi.UiState
import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.model.BasketPreviewInfo

interface BasketPreviewContract {

    sealed class Event : UiEvent {
        data class ReplaceItem(val entry: BasketEntry, val itemId: Int) : Event()
        data class RemoveRecipe(val recipeId: String) : Event()
        object ToggleLine : Event()
        object CloseItemSelector : Event()
        object KillJob : Event()
    }

    /**
     * isReloading is set to true by SetRecipeGuestLambda and cleared by ResetStateLambda. Both
     * reducers leave every other field as it was.
     */
    data class State(
        val showLines: Boolean,
        val recipeInfo: BasicUiState<BasketPreviewInfo>,
        val recipePrice: Double,
        val recipeGuest: Int,
        val isReloading: Boolean,
        val isDeletingRecipe: Boolean,
    ) : UiState

    sealed class Effect : UiEffect
}
