/*
 * Renders a collapsible section of unavailable products: a header with an open/close toggle and,
 * when open, one row per product whose state has an ingredient. Both the header and the rows are
 * drawn by views taken from TemplateDI, which receive parameter objects built here from the
 * product flows and the guest values.
 */
package com.pelnelor.sdk.components.recipeDetail.success.unavailable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.viewModels.product.ProductViewModel
import com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.header.UnavailableProductsHeaderParameters
import com.pelnelor.sdk.components.recipeDetail.success.unavailable.unavailableProduct.ProductUnavailableParameters
import com.pelnelor.sdk.di.TemplateDI

import kotlinx.coroutines.flow.MutableStateFlow

@Composable
public fun UnavailableProducts(
    productsVm: MutableStateFlow<List<ProductViewModel>>,
    guestsCount: MutableStateFlow<Int>,
    baseGuests: Int
) {
    // Collecting the flow as state makes this section recompose whenever the product list changes.
    val products = productsVm.collectAsState()

    // Starts collapsed; remember keeps the open flag across recompositions.
    val expanded = remember { mutableStateOf(false) }

    // With an empty list, neither the header nor any rows are drawn.
    if (products.value.isNotEmpty()) {
        TemplateDI.recipeDetail.success.unavailable.header.view.Content(
            UnavailableProductsHeaderParameters(
                title = Localisation.RecipeDetails.unavailable.localised,
                isOpen = expanded.value,
                toggle = { expanded.value = expanded.value.not() }
            )
        )

        if (expanded.value) {
            // Each product's ui state is collected on its own, so a product whose state has no
            // ingredient draws no row. A missing attributes object gives a fixed placeholder text
            // for both quantity and unit.
            products.value.forEach { product ->
                product.uiState.collectAsState().value.ingredient?.let { ingredient ->
                    TemplateDI.recipeDetail.success.unavailable.product.view.Content(
                        ProductUnavailableParameters(
                            ingredientName = ingredient.name,
                            ingredientQuantity = ingredient.attributes?.quantity ?: "Attribute no found",
                            ingredientUnit = ingredient.attributes?.unit ?: "Attribute no found",
                            guestsCount = guestsCount,
                            defaultRecipeGuest = baseGuests
                        )
                    )
                }
            }
        }
    }
}
