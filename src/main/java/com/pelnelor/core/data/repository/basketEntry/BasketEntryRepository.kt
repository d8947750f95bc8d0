/*
 * Declares suspending basket operations that take a basket id and guest count: adding or removing
 * an ingredient's product, finding the entry for an ingredient id, and updating an entry, each
 * returning a BasketEntry.
 */
package com.pelnelor.core.data.repository.basketEntry

import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.model.Ingredient

interface BasketEntryRepository {

    suspend fun addProductToBasket(
        basketId: String,
        basketEntry: BasketEntry,
        ingredient: Ingredient,
        guests: Int
    ): BasketEntry

    suspend fun getBasketEntryForIngredient(
        basketId: String,
        ingredientId: String,
        guests: Int
    ): BasketEntry

    suspend fun removeProductFromBasket(
        basketId: String,
        basketEntry: BasketEntry,
        ingredient: Ingredient,
        guests: Int
    ): BasketEntry

    suspend fun updateBasketEntry(basketEntry: BasketEntry): BasketEntry
}
