/*
 * Shows a recipe's price footer from a pricing view model. FooterPrice creates and feeds the
 * model, and FooterPriceStateManager turns its collected state into a success, loading or empty
 * view. The footer disposes the model when it leaves composition.
 */
package com.pelnelor.sdk.components.price.footer

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.pelnelor.core.viewModels.pricing.RecipePricingViewModel
import com.pelnelor.sdk.components.baseComponent.ManagementResourceState
import com.pelnelor.sdk.components.price.footer.success.FooterPriceSuccessParameters
import com.pelnelor.sdk.di.TemplateDI

@Composable
fun FooterPrice(recipeId: String, servings: Int) {
    // Kept across recompositions so the basket listener and disposal below apply to the displayed model
    val vmPrice = remember { RecipePricingViewModel() }

    // Runs on every recomposition, so new recipeId or servings values reach the remembered model
    // without recreating it.
    vmPrice.setRecipe(recipeId, servings)
    FooterPriceStateManager(vmPrice)

    // Keyed on Unit, so basket listening starts once per entry into composition.
    LaunchedEffect(Unit) {
        vmPrice.listenBasketChanges()
    }

    DisposableEffect(Unit) {
        onDispose {
            vmPrice.dispose()

        }
    }
}

@Composable
fun FooterPriceStateManager(vmPrice: RecipePricingViewModel) {
    // Each new uiState emission recomposes this function.
    val footerPriceState = vmPrice.uiState.collectAsState()
    val showOtherStatesFlag = remember { mutableStateOf(false) }

    Box {
        // Loading and empty show the configured footer views, and a null success price throws.
        ManagementResourceState(
            footerPriceState.value.price,
            { pricing ->
                requireNotNull(pricing)
                LaunchedEffect(pricing) {
                    showOtherStatesFlag.value = true
                }
                // The success view comes from TemplateDI, so its look is set by configuration.
                TemplateDI.price.footerPrice.success.view.Content(FooterPriceSuccessParameters(pricing))
            },
            LoadingPriceLambda,
            EmptyPriceLambda
        )
    }
}
