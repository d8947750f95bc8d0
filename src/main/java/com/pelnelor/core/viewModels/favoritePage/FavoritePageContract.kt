package com.pelnelor.core.viewModels.favoritePage

import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.base.mvi.UiEffect
import com.pelnelor.core.base.mvi.UiEvent
import com.pelnelor.core.base.mvi.UiState
import com.pelnelor.core.model.Recipe

/**
 * Groups the event, state and effect types that together define the favorite page contract.
 */
interface FavoritePageContract {

    /**
     * Custom events for the favorite page.
     */
    sealed class Event : UiEvent {

        /**
         * Event for loading the favorite page.
         */
        object LoadPage : Event()

    }


    /**
     * State which control favorite page UI behavior.
     */
    data class State (
        val favoritesRecipes: BasicUiState<List<Recipe>>,
        val currentPage: Int,
        val isFetchingNewPage: Boolean,
        val noMoreData: Boolean,
    ) : UiState

    /**
     * No effect subclasses are declared, so this page has no effects to emit.
     */
    sealed class Effect : UiEffect
}
