/*
 * Shows one recipe of the basket held by MiamDI's basket store. Construction subscribes to the
 * basket notifier and calls rebuild, which reads the recipe, its guests and its active entries
 * from the store and writes them into the state. Every later BasketReloaded repeats that rebuild.
 * Events remove the recipe through a basket action, swap an entry's item through the entry
 * repository followed by a basket refresh, or toggle the lines.
 */
package com.pelnelor.core.viewModels.basketPreview

import com.pelnelor.core.base.mvi.BaseViewModel
import com.pelnelor.core.base.mvi.BasicUiState
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.helpers.active
import com.pelnelor.core.helpers.available
import com.pelnelor.core.helpers.forRecipe
import com.pelnelor.core.helpers.price
import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.model.BasketPreviewInfo
import com.pelnelor.core.notifier.basket.BasketNotification
import com.pelnelor.core.store.basket.BasketAction
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * One recipe of the basket: its products in the basket, their price and the guests.
 */
class BasketPreviewViewModel(private val recipeId: String) :
    BaseViewModel<BasketPreviewContract.Event, BasketPreviewContract.State, BasketPreviewContract.Effect>() {
    private val basketStore = MiamDI.basketStore

    /**
     * Any failure in a replaceItem coroutine is logged and the state reset.
     */
    private val coroutineHandler = CoroutineExceptionHandler { _, exception ->
        LogHandler.error("Miam error in BasketPreviewViewModel $exception")
        setState(ResetStateLambda.RESET)
    }

    init {
        // Kept under the BASKET key; only BasketReloaded triggers a rebuild, and other
        // notifications are ignored.
        addListener(BASKET, MiamDI.basketNotifier.listen {
            if (it is BasketNotification.BasketReloaded) rebuild()
        })
        rebuild()
    }

    override fun createInitialState() = BasketPreviewContract.State(
        showLines = false,
        recipeInfo = BasicUiState.Loading,
        recipePrice = 0.0,
        // Built during the base constructor, before basketStore and recipeId are set; rebuild() sets the guests.
        recipeGuest = 0,
        isReloading = false,
        isDeletingRecipe = false,
    )

    override fun handleEvent(event: BasketPreviewContract.Event) {
        when (event) {
            is BasketPreviewContract.Event.RemoveRecipe -> {
                // The flag is set before the removal is pushed to the store.
                setState { copy(isDeletingRecipe = true) }
                basketStore.pushAction(BasketAction.RemoveRecipes(listOf(event.recipeId)))
            }
            is BasketPreviewContract.Event.ReplaceItem -> replaceItem(event.entry, event.itemId)
            BasketPreviewContract.Event.ToggleLine -> setState { copy(showLines = !showLines) }
            BasketPreviewContract.Event.CloseItemSelector -> setState(ResetStateLambda.RESET)
            BasketPreviewContract.Event.KillJob -> dispose()
        }
    }

    private fun replaceItem(entry: BasketEntry, itemId: Int) {
        setState { copy(isReloading = true) }
        launch(coroutineHandler) {
            // The entry is saved with only its selected item changed. The refresh runs only after
            // the save returns, and a failed save skips it.
            MiamDI.basketEntryRepository.updateBasketEntry(
                entry.copy(attributes = entry.attributes?.copy(selectedItemId = itemId))
            )
            basketStore.dispatch(BasketAction.RefreshBasket)
        }
    }

    private fun rebuild() {
        // Nothing changes when the basket is not loaded or no longer holds this recipe.
        val recipe = basketStore.basket?.recipes?.find { it.id == recipeId } ?: return
        val guests = basketStore.guestsForRecipe(recipeId)
        // Only set when the count differs from the one in the state.
        if (guests != currentState.recipeGuest) setState(SetRecipeGuestLambda(guests))
        // Available entries give the product count, while all active entries of the recipe give
        // the price.
        val entries = basketStore.entries.active().forRecipe(recipeId)
        setState {
            copy(
                recipeInfo = BasicUiState.Success(BasketPreviewInfo(recipe, entries.available().size)),
                recipePrice = entries.price(),
            )
        }
        setState(ResetStateLambda.RESET)
    }

    private companion object {
        const val BASKET = "BASKET"
    }
}
