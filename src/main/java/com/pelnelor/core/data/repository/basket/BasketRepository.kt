/*
 * Declares suspend basket operations that each return the resulting Basket; the current-basket
 * lookup and reset are addressed by posId, the rest by basketId or a whole Basket.
 */
package com.pelnelor.core.data.repository.basket

import com.pelnelor.core.model.Basket
import com.pelnelor.core.model.RecipeInfos

interface BasketRepository {
    suspend fun addRecipesToBasket(
        basketId: String,
        recipeInfos: List<RecipeInfos>,
        withoutIngredients: Boolean
    ): Basket

    suspend fun getCurrentBasketFromPos(posId: String): Basket
    suspend fun removeRecipesFromBasket(basketId: String, recipeIds: List<String>): Basket
    suspend fun resetBasket(posId: String): Basket
    suspend fun updateBasket(basket: Basket): Basket
    suspend fun updateRecipesInBasket(basketId: String, recipeInfos: List<RecipeInfos>): Basket
}
