/*
 * Suspending basket calls that each return the resulting Basket; lookups and resets use a
 * point-of-sale id, and changes use a basket id.
 */
package com.pelnelor.core.data.datasource

import com.pelnelor.core.model.Basket
import com.pelnelor.core.model.RecipeInfos

interface BasketDataSource {
    suspend fun getCurrentBasketFromPos(posId: String): Basket
    /**
     * Keyed by point of sale, like the lookup above, not by basket id.
     */
    suspend fun resetBasket(posId: String): Basket
    suspend fun addRecipesToBasket(basketId: String, recipeInfos: List<RecipeInfos>, withoutIngredients: Boolean): Basket
    suspend fun removeRecipesFromBasket(basketId: String, recipeIds: List<String>): Basket
    suspend fun updateBasket(basket: Basket): Basket
    suspend fun updateRecipesInBasket(basketId: String, recipeInfos: List<RecipeInfos>): Basket
}
