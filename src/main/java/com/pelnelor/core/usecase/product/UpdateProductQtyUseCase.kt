/*
 * Saves a changed basket entry through the repository, then reports the quantity change to
 * analytics, then refreshes the price of the entry's selected item. It returns the updated entry
 * as a Deferred. All work runs inside one async block on the class's own MainScope. The update
 * must finish first, because the analytics event and the price refresh both read the entry it
 * returns.
 */
package com.pelnelor.core.usecase.product

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.data.repository.basketEntry.BasketEntryRepository
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.services.Analytics
import com.pelnelor.core.usecase.item.FetchItemPriceUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

class UpdateProductQtyUseCase(
    private val basketEntryRepository: BasketEntryRepository = MiamDI.basketEntryRepository,
) : ParameterisedUseCase<UpdateProductQtyUseCaseInput, Deferred<BasketEntry>>,
    CoroutineScope by MainScope() {
    val coroutineHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            LogHandler.error("Miam error in UpdateProductQtyUseCase $throwable")
        }

    override fun invoke(input: UpdateProductQtyUseCaseInput): Deferred<BasketEntry> {
        return async(coroutineHandler) {
            val basketEntry = basketEntryRepository.updateBasketEntry(input.basketEntry)

            // oldQuantity is oldCount minus the returned quantity, and a missing quantity counts
            // as 0. For example, oldCount 3 with a new quantity of 5 gives "-2".
            MiamDI.analyticsService.sendEvent(
                "entry.change-quantity",
                "",
                Analytics.PlausibleProps(
                    recipeName = input.recipeId,
                    entryName = basketEntry.name,
                    oldQuantity = (input.oldCount - (basketEntry.attributes?.quantity
                        ?: 0)).toString(),
                    itemId = basketEntry.selectedItem?.id,
                    ean = basketEntry.selectedItem?.attributes?.ean,
                    quantityChanged = true,
                ),
            )

            // Refresh the price of the selected item
            val selectedItem = basketEntry.relationships?.selectedItem
            // Only entries with a selected-item relationship get a price refresh; any other entry
            // is returned as the repository sent it.
            if (selectedItem != null) {
                // This suspends until the price fetch finishes, then writes the result onto the
                // relationship object, so the returned entry carries the refreshed item.
                selectedItem.data = FetchItemPriceUseCase().invoke(selectedItem.data).await()
            }

            return@async basketEntry
        }
    }
}
