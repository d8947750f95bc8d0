/*
 * Renders a collapsible section of products from a flow of product view models, drawing its header
 * and rows with views taken from TemplateDI. The list is collected as Compose state, so each new
 * list emitted to the flow recomposes the section. A remembered open flag, which starts closed,
 * decides whether rows appear under the header. Each row reads its view model's ingredient and
 * gets a callback that sends AddProduct back to that same view model.
 */
package com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf

import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.viewModels.product.ProductContract
import com.pelnelor.core.viewModels.product.ProductViewModel
import com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.header.UnavailableProductsHeaderParameters
import com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.oftenDeletedProduct.OftenDeletedProductParameters
import com.pelnelor.sdk.di.TemplateDI

import kotlinx.coroutines.flow.MutableStateFlow

@Composable
internal fun OftenDeletedProducts(
    productsVm: MutableStateFlow<List<ProductViewModel>>,
    guestsCount: MutableStateFlow<Int>,
    defaultRecipeGuest: Int,
) {
    val vms = productsVm.collectAsState()
    // Remembered without keys, so the open state survives recomposition but resets to closed once
    // the composable leaves composition.
    val isOpen = remember { mutableStateOf(false) }

    // An empty list draws neither header nor rows.
    if (vms.value.isNotEmpty()) {
        TemplateDI.recipeDetail.success.oftenDeleted.header.view.Content(
            UnavailableProductsHeaderParameters(
                Localisation.RecipeDetails.oftenDeleted.localised,
                isOpen = isOpen.value,
                toggle = { isOpen.value = !isOpen.value },
            ),
        )

        if (isOpen.value) {
            // Products whose state holds no ingredient are skipped, and each row also subscribes
            // to its own view model's state.
            vms.value.forEach { product ->
                val ingredient = product.uiState.collectAsState().value.ingredient ?: return@forEach

                // guestsCount is passed as the flow itself, not its current value, so the row can
                // observe later changes.
                TemplateDI.recipeDetail.success.oftenDeleted.product.view.Content(
                    OftenDeletedProductParameters(
                        ingredientName = ingredient.name,
                        ingredientQuantity = ingredient.attributes?.quantity ?: "Attribute no found",
                        ingredientUnit = ingredient.attributes?.unit ?: "Attribute no found",
                        guestsCount = guestsCount,
                        defaultRecipeGuest = defaultRecipeGuest,
                        chooseProduct = { product.setEvent(ProductContract.Event.AddProduct) },
                    ),
                )
            }
        }
    }
}
