/*
 * Bundles what the recipe detail footer needs: live prices and the button lock as StateFlow
 * values, plain price and ingredient status values, and an onConfirm callback for the footer to
 * invoke.
 */
package com.pelnelor.sdk.components.recipeDetail.success.footer

import com.pelnelor.core.base.state.ComponentUiState
import com.pelnelor.core.viewModels.dynamicRecipeDetailFooter.IngredientStatus
import kotlinx.coroutines.flow.StateFlow

data class RecipeDetailSuccessFooterParameters(
    @Deprecated(
        message = "You now have access to the price of the items in basket & remaining items not in basket. What was now price is now `priceProductsInBasketPerGuest`",
        replaceWith = ReplaceWith("priceProductsInBasketPerGuest"),
    )
    val price: StateFlow<Double>,
    val priceOfProductsInBasket: StateFlow<Double>,
    val priceOfRemainingProducts: StateFlow<Double>,
    val priceProductsInBasketPerGuest: StateFlow<Double>,
    val priceStatus: ComponentUiState,
    val ingredientsStatus: IngredientStatus,
    val isButtonLock: StateFlow<Boolean>,
    val onConfirm: () -> Unit,
)
