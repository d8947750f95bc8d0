/*
 * Fetches an item's price for the current point of sale in a coroutine and returns a copy of the
 * item with that price in its attributes. The point of sale id comes from the store, and the
 * repository query also uses the environment's price book.
 */
package com.pelnelor.core.usecase.item

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.data.repository.item.ItemRepository
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.Item
import com.pelnelor.core.store.Environment
import com.pelnelor.core.store.PointOfSaleStore
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

internal class FetchItemPriceUseCase(
    private val itemRepository: ItemRepository = MiamDI.itemRepository,
    private val environment: Environment = MiamDI.environment,
    private val pointOfSaleStore: PointOfSaleStore = MiamDI.pointOfSaleStore,
) : ParameterisedUseCase<Item, Deferred<Item>>, CoroutineScope by MainScope() {
    private val coroutineHandler = CoroutineExceptionHandler { _, throwable ->
        LogHandler.error("Miam error in FetchItemsFromSearchUseCase $throwable")
    }

    override fun invoke(input: Item): Deferred<Item> =
        async(coroutineHandler) {
            val posId = pointOfSaleStore.getPosId()
            // A null id throws IllegalStateException here, so the Deferred fails and no price is
            // requested.
            checkNotNull(posId) {
                "No point of sale id found in AddProductUseCase"
            }
            // The price is fetched even when the item has no attributes to update
            val price =
                itemRepository
                    .getPrice(input.id, posId, environment.priceBook)
            // With null attributes the copy stays null and the fetched price is lost; otherwise
            // the price is stored as its toString text.
            return@async input.copy(
                attributes =
                    input.attributes?.copy(
                        unitPrice = price.toString(),
                    ),
            )
        }
}
