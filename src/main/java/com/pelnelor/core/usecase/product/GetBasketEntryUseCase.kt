/*
 * Fetches the basket entry for one ingredient and guest count, sets its selected item's unit price
 * and marks it ignored if a locally stored list names the ingredient. invoke reads the current
 * basket from the basket store and asks the basket-entry repository for the entry. It then runs
 * the price step and then the ignore check. Work runs as async jobs in the class's own main scope
 * with a logging exception handler.
 */
package com.pelnelor.core.usecase.product

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.data.repository.basketEntry.BasketEntryRepository
import com.pelnelor.core.data.repository.item.ItemRepository
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.services.UserPreferencesInstance
import com.pelnelor.core.store.Environment
import com.pelnelor.core.store.PointOfSaleStore
import com.pelnelor.core.store.basket.BasketStore
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class GetBasketEntryUseCase constructor(
    private val basketEntryRepository: BasketEntryRepository = MiamDI.basketEntryRepository,
    internal val itemRepositoryImp: ItemRepository = MiamDI.itemRepository,
    internal val pointOfSaleStore: PointOfSaleStore = MiamDI.pointOfSaleStore,
    internal val environment: Environment = MiamDI.environment,
    private val basketStore: BasketStore = MiamDI.basketStore
) :
    ParameterisedUseCase<GetBasketEntryUseCaseInput, Deferred<BasketEntry>>, CoroutineScope by MainScope() {

    val coroutineHandler = CoroutineExceptionHandler { _, exception ->
        LogHandler.error("Miam error in GetBasketEntryUseCase $exception")
    }

    /**
     * Returns the same entry object, changed in place. A selected item must have attributes; its
     * priced copy is written back through the entry's relationships.
     */
    private suspend fun basketEntryWithPrice(basketEntry: BasketEntry) =
        basketEntry.let {
            it.selectedItem?.let { selectedItem ->
                checkNotNull(selectedItem.attributes) {
                    "no attributes in basketEntryWithPrice of GetBasketEntryUseCase"
                }.let {
                    // The price is stored as text, so 2.5 becomes "2.5" via Double.toString.
                    getItemPrice(basketEntry).await().let { price ->
                        val updatedAttributes = it.copy(unitPrice = price.toString())
                        LogHandler.info("GetBasketEntryUseCase: ${updatedAttributes.unitPrice}")
                        val updatedItem = selectedItem.copy(attributes = updatedAttributes)
                        basketEntry.relationships?.selectedItem?.data = updatedItem
                        basketEntry
                    }
                }
            } ?: run {
                basketEntry
            }
        }

    /**
     * coroutineScope waits for its async child to finish, so the Deferred returned here is already
     * complete when awaited.
     */
    private suspend fun getItemPrice(basketEntry: BasketEntry): Deferred<Double> = coroutineScope {
        async(coroutineHandler) {
            // Needs both a selected item and a point-of-sale id. The price comes from the item
            // repository for that id and the environment's price book.
            checkNotNull(basketEntry.selectedItem) {
                "no selected item"
            }.let { selectedItem ->
                checkNotNull(pointOfSaleStore.getPosId()) {
                    "Point of sale not found or incorrect"
                }.let { posId ->
                    itemRepositoryImp.getPrice(selectedItem.id, posId, environment.priceBook)
                }
            }
        }
    }

    /*
    Marks the entry as ignored when its ingredient is in the locally stored ignore list.
     */
    private fun isIgnoredLocally(
        ingredientId: String,
        basketEntry: BasketEntry
    ): BasketEntry {
        // With no stored list the entry is unchanged. With list ["42"] and ingredient "42" the
        // result is a copy whose status is "ignored".
        return UserPreferencesInstance.instance.getListOrNull("ignore_products")?.let {
            if (it.contains(ingredientId)) {
                basketEntry.copy(
                    attributes = basketEntry.attributes?.copy(
                        status = "ignored"
                    )
                )
            } else {
                basketEntry
            }
        } ?: basketEntry
    }

    override operator fun invoke(input: GetBasketEntryUseCaseInput) =
        async(coroutineHandler) {
            // A basket must already be in the basket store's state, or this check throws inside
            // the async job.
            checkNotNull(basketStore.state.value.basket) {
                "No basket id found in GetBasketEntryUseCase"
            }.let {
                val basketId: String = it.id
                basketEntryRepository.getBasketEntryForIngredient(
                    basketId,
                    input.ingredientId,
                    input.guests
                )
            }.let { basketEntryEntity ->
                val basketEntryWithPrice = basketEntryWithPrice(basketEntryEntity)
                // The ignore check runs after pricing, so any ignored copy is built from the
                // priced entry.
                isIgnoredLocally(input.ingredientId, basketEntryWithPrice)
            }
        }
}
