/*
 * Replaces or appends one basket entry in the stored basket and hands the edited basket back to
 * the store. It finds the entry by id, swaps it in place when found and appends it otherwise. All
 * of this runs in a launched coroutine whose errors are logged, and the Job is returned to the
 * caller.
 */
package com.pelnelor.core.usecase.dynamicRecipeDetail

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.store.basket.BasketStore
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class RefreshBasketFromDynamicRecipeDetailUseCase(
    private val basketStore: BasketStore = MiamDI.basketStore
) : ParameterisedUseCase<BasketEntry, Job>, CoroutineScope by MainScope() {

    val coroutineHandler = CoroutineExceptionHandler { _, err ->
        LogHandler.error("Miam error in RefreshBasketFromDynamicRecipeDetailUseCase $err")
    }

    override fun invoke(input: BasketEntry) = launch(coroutineHandler) {
        val currentBasket = basketStore.basket
            ?: error("No basket found in RefreshBasketFromDynamicRecipeDetailUseCase")

        // -1 covers both no matching id and missing relationships, entries or data.
        val basketEntryIndexToUpdate = currentBasket.relationships?.basketEntries
            ?.data
            ?.indexOfFirst { it.id == input.id } ?: -1

        // If relationships or basketEntries is null, this block is skipped and the basket is
        // stored unchanged.
        currentBasket.relationships?.basketEntries?.apply {
            data = when {
                basketEntryIndexToUpdate != -1 -> {
                    val mutableList = currentBasket.relationships?.basketEntries?.data?.toMutableList()
                        ?: error("List have change since index was found in RefreshBasketFromDynamicRecipeDetailUseCase")
                    // Example: entries [a, b, c] and an input with b's id give index 1 and the
                    // list [a, input, c].
                    mutableList.apply { set(basketEntryIndexToUpdate, input) }
                }

                else -> currentBasket.relationships?.basketEntries?.data?.let {
                    it.toMutableList().apply { this.add(input) }
                } ?: mutableListOf(input)
            }
        }
        basketStore.setBasket(currentBasket)
    }
}
