/*
 * Suspending calls on single basket entries, each returning the resulting BasketEntry; adding or
 * removing a product takes the basket id, the entry, its ingredient and the guest count.
 */
package com.pelnelor.core.data.datasource

import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.model.Ingredient

interface BasketEntryDataSource {
    suspend fun getBasketEntryForIngredient(basketId: String, ingredientId: String, guests: Int): BasketEntry
    suspend fun removeProductFromBasket(basketId: String, basketEntry: BasketEntry, ingredient: Ingredient, guests: Int): BasketEntry
    suspend fun updateBasketEntry(basketEntry: BasketEntry): BasketEntry
    suspend fun addProductToBasket(basketId: String, basketEntry: BasketEntry, ingredient: Ingredient, guests: Int): BasketEntry
}
