/*
 * Gathers the footer data for the recipe detail success screen and hands it, as one parameters
 * object, to the footer view registered in TemplateDI. The prices and the
 * adding-remaining-ingredients flag come from the detail view model's footer view model. The price
 * and ingredient statuses come from the observed footer state. The view model is read out of
 * viewModelState on each composition, so a replaced view model is used from the next recomposition
 * on.
 */
package com.pelnelor.sdk.components.recipeDetail.success

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.pelnelor.core.viewModels.dynamicRecipeDetail.DynamicRecipeDetailViewModel
import com.pelnelor.core.viewModels.dynamicRecipeDetailFooter.DynamicRecipeDetailFooterContract
import com.pelnelor.sdk.components.recipeDetail.success.footer.RecipeDetailSuccessFooterParameters
import com.pelnelor.sdk.di.TemplateDI

internal class RecipeDetailSuccessFooterContent(
    private val viewModelState: MutableState<DynamicRecipeDetailViewModel>,
    private val footerState: State<DynamicRecipeDetailFooterContract.State>
) {
    @Composable
    operator fun invoke(scope: RowScope) = with(scope) {
        // The view is looked up on each composition rather than stored in this class.
        val view = TemplateDI.recipeDetail.success.footer.view

        val price = viewModelState.value.dynamicRecipeDetailFooterViewModel.priceProductsInBasketPerGuest
        val priceProductsInBasket = viewModelState.value.dynamicRecipeDetailFooterViewModel.priceOfProductsInBasket
        val priceOfRemainingProducts = viewModelState.value.dynamicRecipeDetailFooterViewModel.priceOfRemainingProducts
        val priceProductsInBasketPerGuest = viewModelState.value.dynamicRecipeDetailFooterViewModel.priceProductsInBasketPerGuest
        val status = footerState.value.priceStatus
        val ingredientStatus = footerState.value.ingredientsStatus
        val isAddingRemainingIngredients = viewModelState.value.dynamicRecipeDetailFooterViewModel.isAddingRemainingIngredients
        // Keyed on viewModelState, so recompositions reuse one action object and the parameters
        // stay stable; a new object is made only when a different state object is passed in.
        val continueShopping = remember(viewModelState) { ContinueShoppingAction(viewModelState) }

        // The arguments are positional, so their order must match the constructor of
        // RecipeDetailSuccessFooterParameters.
        view.Content(
            params = RecipeDetailSuccessFooterParameters(
                price,
                priceProductsInBasket,
                priceOfRemainingProducts,
                priceProductsInBasketPerGuest,
                status,
                ingredientStatus,
                isAddingRemainingIngredients,
                continueShopping
            )
        )
    }
}
