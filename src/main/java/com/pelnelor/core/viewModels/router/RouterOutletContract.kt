/*
 * Declares the router outlet's navigation events and state. Detail and preview events carry the
 * recipe view model to show, and the sponsor event carries a sponsor. Item selector, previous and
 * close carry nothing.
 */
package com.pelnelor.core.viewModels.router

import com.pelnelor.core.base.mvi.UiEffect
import com.pelnelor.core.base.mvi.UiEvent
import com.pelnelor.core.base.mvi.UiState
import com.pelnelor.core.model.Sponsor
import com.pelnelor.core.viewModels.recipe.RecipeViewModel

interface RouterOutletContract {
    sealed class Event : UiEvent {
        data class GoToDetail(val vm: RecipeViewModel) : Event()
        data class GoToPreview(val vm: RecipeViewModel) : Event()
        /**
         * Only this event sets a sponsor; every other navigation leaves sponsor null.
         */
        data class GoToSponsor(val sponsor: Sponsor) : Event()
        object GoToItemSelector : Event()
        object Previous : Event()
        object CloseDialog : Event()
    }

    /**
     * [content] is the page shown, [rvm] the recipe it is about, [isOpen] whether the outlet shows.
     */
    data class State(
        val content: RouterContent = RouterContent.EMPTY,
        val rvm: RecipeViewModel? = null,
        val sponsor: Sponsor? = null,
        val isOpen: Boolean = false,
    ) : UiState

    /**
     * The outlet sends no effects.
     */
    sealed class Effect : UiEffect
}
