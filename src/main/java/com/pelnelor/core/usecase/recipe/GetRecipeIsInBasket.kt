/*
 * Tells whether the recipe with the given id is in the basket by delegating to
 * BasketStore.recipeIsInBasket, the same check FetchRecipePriceUseCase makes before pricing
 * locally.
 */
package com.pelnelor.core.usecase.recipe

import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.store.basket.BasketStore

class GetRecipeIsInBasket(private val basketStore: BasketStore = MiamDI.basketStore): ParameterisedUseCase<String, Boolean> {
    override fun invoke(input: String): Boolean {
        return basketStore.recipeIsInBasket(input)
    }
}
