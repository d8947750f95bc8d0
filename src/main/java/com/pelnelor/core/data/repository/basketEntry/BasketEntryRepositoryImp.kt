/*
 * Implements the basket entry repository by passing the add, lookup and remove calls to
 * BasketEntryDataSource with their arguments unchanged and returning its result. Only
 * updateBasketEntry alters its input first, clearing needPatch on a copy before the data source
 * receives it.
 */
package com.pelnelor.core.data.repository.basketEntry

import com.pelnelor.core.data.datasource.BasketEntryDataSource
import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.model.Ingredient

class BasketEntryRepositoryImp(
    private val basketEntryDataSource: BasketEntryDataSource
) : BasketEntryRepository {

    override suspend fun addProductToBasket(
        basketId: String,
        basketEntry: BasketEntry,
        ingredient: Ingredient,
        guests: Int
    ) = basketEntryDataSource.addProductToBasket(basketId, basketEntry, ingredient, guests)

    override suspend fun getBasketEntryForIngredient(
        basketId: String,
        ingredientId: String,
        guests: Int
    ) = basketEntryDataSource.getBasketEntryForIngredient(basketId, ingredientId, guests)

    override suspend fun removeProductFromBasket(
        basketId: String,
        basketEntry: BasketEntry,
        ingredient: Ingredient,
        guests: Int
    ) = basketEntryDataSource.removeProductFromBasket(basketId, basketEntry, ingredient, guests)

    override suspend fun updateBasketEntry(
        basketEntry: BasketEntry
    ): BasketEntry {
        var entry = basketEntry.copy()
        // Whatever the caller set, the entry passed on to the data source's updateBasketEntry
        // always has needPatch false.
        entry.needPatch = false
        return basketEntryDataSource.updateBasketEntry(entry)
    }
}
