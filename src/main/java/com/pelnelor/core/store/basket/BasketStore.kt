/*
 * Declares the basket store contract: actions enter through pushAction, while query methods read
 * the held basket and its entries.
 */
package com.pelnelor.core.store.basket

import com.pelnelor.core.base.mvi.Store
import com.pelnelor.core.model.Basket
import com.pelnelor.core.model.BasketEntry

interface BasketStore : Store<BasketState, BasketAction> {
    fun pushAction(action: BasketAction)
    fun basketIsEmpty(): Boolean
    fun basketRecipesCount(): Int
    /**
     * The recipe id may be null here, unlike in recipeIsInBasket.
     */
    fun guestsForRecipe(recipeId: String?): Int
    fun setBasket(basket: Basket)
    val basket: Basket?
    fun recipeIsInBasket(recipeId: String): Boolean
    /**
     * Takes the basket as an argument rather than reading the held one.
     */
    fun addEmptyRecipeToBasket(recipeId: String, basket: Basket)
    fun checkBasketLoading()
    val entries: List<BasketEntry>
}
