/*
 * Marks a recipe ingredient's basket entry as ignored and hands back the resulting entry as a
 * Deferred started in the class's own MainScope. An entry that is already ignored comes back
 * untouched. Otherwise the ingredient id is first appended to the "ignore_products" preference
 * list. Entries not flagged initial are then removed through the repository, their selected item
 * is repriced for the current point of sale and price book, and an "entry.delete" analytics event
 * is sent. Initial entries only get a local copy with status "ignored".
 */
package com.pelnelor.core.usecase.product

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.data.repository.basketEntry.BasketEntryRepository
import com.pelnelor.core.data.repository.item.ItemRepository
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.model.BasketEntryAttributes
import com.pelnelor.core.model.Ingredient
import com.pelnelor.core.services.Analytics
import com.pelnelor.core.services.UserPreferencesInstance
import com.pelnelor.core.store.Environment
import com.pelnelor.core.store.PointOfSaleStore
import com.pelnelor.core.store.basket.BasketStore
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

/**
 * Each dependency defaults to the MiamDI instance, so callers can pass substitutes instead.
 */
class IgnoreProductUseCase(
    private val basketStore: BasketStore = MiamDI.basketStore,
    private val basketEntryRepository: BasketEntryRepository = MiamDI.basketEntryRepository,
    private val itemRepository: ItemRepository = MiamDI.itemRepository,
    private val environment: Environment = MiamDI.environment,
    private val pointOfSaleStore: PointOfSaleStore = MiamDI.pointOfSaleStore
) :
    ParameterisedUseCase<IgnoreProductUseCaseInput, Deferred<BasketEntry>>, CoroutineScope by MainScope() {
    /**
     * Logs any coroutine exception it is given through LogHandler.
     */
    val coroutineHandler = CoroutineExceptionHandler { _, exception ->
        LogHandler.error("Miam error in IgnoreProductUseCase $exception")
    }

    /**
     * Copies idList and adds the id without checking for duplicates, so ["a"] with id "a" is
     * stored as ["a","a"].
     */
    private fun addIngredientIdToIgnoredList(ingredient: Ingredient, idList: List<String>) {
        UserPreferencesInstance.instance.putList(
            "ignore_products",
            idList.run {
                val mutableList = this.toMutableList()
                mutableList.add(ingredient.id)
                mutableList
            }
        )
    }

    private fun updateLocalIgnoreList(ingredient: Ingredient) {
        UserPreferencesInstance.instance.getListOrNull("ignore_products")
            .let {
                // A missing preference is treated as an empty list, so the first ignore stores a
                // one-element list.
                if (it == null)
                    addIngredientIdToIgnoredList(ingredient, listOf())
                else
                    addIngredientIdToIgnoredList(ingredient, it)
            }
    }

    override fun invoke(input: IgnoreProductUseCaseInput): Deferred<BasketEntry> {
        return async {
            // Returns before any preference write, repository call or analytics event.
            if (input.basketEntry.isIgnored) return@async input.basketEntry

            input.run {
                // Runs before the branch, so the id stays recorded even if the removal below
                // throws.
                updateLocalIgnoreList(this.ingredient)

                if(basketEntry.isInitial.not()) {
                    // A missing basket id makes error() throw, which fails the Deferred and
                    // surfaces when it is awaited.
                    return@async basketEntryRepository.removeProductFromBasket(
                        basketStore.state.value.basket?.id
                            ?: error("No basket id found in IgnoreProductUseCase"),
                        basketEntry,
                        this.ingredient,
                        guests
                    ).run {
                        // The item id comes from the entry returned by the repository, not from
                        // the input entry.
                        val itemId = this.attributes?.selectedItemId
                            ?: error("No item id found in AddProductUseCase")

                        val price = itemRepository.getPrice(
                            itemId.toString(),
                            pointOfSaleStore.posId
                                ?: error("No point of sale id found in AddProductUseCase")

                            , environment.priceBook
                            )

                        // Only unitPrice changes, and it is stored as the price's string form.
                        // Null attributes stay null.
                        val updatedSelectedItem =this.relationships?.selectedItem?.data?.run {
                            val updatedAttributes = this.attributes?.copy(unitPrice = price.toString())
                            this.copy(attributes = updatedAttributes)
                        } ?: error("No point of sale id found in AddProductUseCase")
                        // Writes the repriced item back into the returned entry, so callers see
                        // the new unit price.
                        this.relationships?.selectedItem?.data = updatedSelectedItem

                        // The event's id and ean come from the repriced item, not from the input
                        // entry.
                        MiamDI.analyticsService.sendEvent(
                            "entry.delete",
                            "",
                            Analytics.PlausibleProps(
                                recipeId = input.ingredient.recipeId,
                                name = input.basketEntry.name,
                                id = updatedSelectedItem.id,
                                ean = updatedSelectedItem.attributes?.ean
                            )
                        )

                        this
                    }
                } else {
                    // Changes the status only on a copy. No repository is called, and null
                    // attributes stay null.
                    val updatedAttributes: BasketEntryAttributes? = basketEntry.attributes?.copy(
                        status = "ignored",
                    )
                    return@async basketEntry.copy(
                        attributes = updatedAttributes
                    )
                }


            }
        }
    }
}
