/*
 * Declares suspend lookups of items by search text or ingredient, and of an item's price, each
 * taking a posId.
 */
package com.pelnelor.core.data.datasource

import com.pelnelor.core.model.Item

interface ItemDataSource {
    suspend fun search(search:String,posId:String,ingredientId:String):List<Item>
    suspend fun getPrice(itemId:String,posId: String,priceBook:String):Double
    suspend fun fetchWithIngredientId(ingredientId: String,posId: String):List<Item>
}
