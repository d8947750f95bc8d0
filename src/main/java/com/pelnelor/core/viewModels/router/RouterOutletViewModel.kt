package com.pelnelor.core.viewModels.router

import com.pelnelor.core.base.mvi.BaseViewModel
import com.pelnelor.core.model.Sponsor
import com.pelnelor.core.viewModels.recipe.RecipeViewModel

/**
 * The pages of a recipe shown over the host: its detail, its basket preview, the item selector
 * of one of its products and a sponsor's page. Previous goes back through the pages opened, and
 * closes the outlet from the first one.
 */
class RouterOutletViewModel :
    BaseViewModel<RouterOutletContract.Event, RouterOutletContract.State, RouterOutletContract.Effect>() {
    private val history = mutableListOf<RouterOutletContract.State>()

    override fun createInitialState() = RouterOutletContract.State()

    override fun handleEvent(event: RouterOutletContract.Event) {
        when (event) {
            is RouterOutletContract.Event.GoToDetail -> navigate(RouterContent.RECIPE_DETAIL, event.vm)
            is RouterOutletContract.Event.GoToPreview -> navigate(RouterContent.BASKET_PREVIEW, event.vm)
            is RouterOutletContract.Event.GoToSponsor ->
                navigate(RouterContent.RECIPE_SPONSOR, currentState.rvm, event.sponsor)
            RouterOutletContract.Event.GoToItemSelector -> navigate(RouterContent.ITEMS_SELECTOR, currentState.rvm)
            RouterOutletContract.Event.Previous -> previous()
            RouterOutletContract.Event.CloseDialog -> close()
        }
    }

    private fun navigate(content: RouterContent, vm: RecipeViewModel?, sponsor: Sponsor? = null) {
        if (currentState.isOpen) history.add(currentState)
        setState { copy(content = content, rvm = vm, sponsor = sponsor, isOpen = true) }
    }

    private fun previous() {
        val last = history.removeLastOrNull() ?: return close()
        setState { last }
    }

    private fun close() {
        history.clear()
        setState { RouterOutletContract.State() }
    }
}
