/*
 * Declares item lookup by ingredient or search text, price lookup per item, point of sale and
 * price book, and a price reset.
 */
package com.pelnelor.core.data.repository.item

import com.pelnelor.core.model.Item

interface ItemRepository {
    suspend fun fetchWithIngredientId(ingredientId: String): List<Item>
    suspend fun getPrice(itemId: String, posId: String, priceBook: String): Double
    fun resetLocalItemPrice()
    suspend fun search(search: String, ingredientId: String): List<Item>
}
