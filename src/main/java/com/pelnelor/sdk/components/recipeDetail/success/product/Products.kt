/*
 * Renders one row per product view model on a recipe detail screen, choosing a loading, product or
 * ignored view from each model's UI state. The list flow and each model's state and quantity flows
 * are collected as Compose state, so a new emission in any of them recomposes the list. Each row
 * ties its model's lifetime to the composition: listeners are registered when the row enters and
 * dispose is called when it leaves. User actions in the rendered views go back to the model only
 * as ProductContract events passed to setEvent.
 */
package com.pelnelor.sdk.components.recipeDetail.success.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp
import com.pelnelor.core.base.state.ComponentUiState
import com.pelnelor.core.viewModels.product.ProductContract
import com.pelnelor.core.viewModels.product.ProductViewModel
import com.pelnelor.sdk.components.price.formatPrice
import com.pelnelor.sdk.components.recipeDetail.success.product.ignore.ProductIgnoreParameters
import com.pelnelor.sdk.components.recipeDetail.success.product.loading.ProductLoadingParameters
import com.pelnelor.sdk.components.recipeDetail.success.product.success.ProductSuccessParameters
import com.pelnelor.sdk.di.TemplateDI
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The guest flow and defaultRecipeGuest are not read here; they are passed unchanged to both the
 * product view and the ignored view.
 */
@Composable
fun Products(
    productsVm: MutableStateFlow<List<ProductViewModel>>,
    defaultRecipeGuest : Int,
    guest : MutableStateFlow<Int>,
) {
    // Emitting a new list on productsVm recomposes the Column, and rows whose view model left the
    // list go through their onDispose.
    val products = productsVm.collectAsState()
    // Spacing between rows comes from the template configuration, read as a number and converted
    // to dp.
    Column(
        verticalArrangement = Arrangement.spacedBy(TemplateDI.recipeDetail.success.gapBetweenProducts.dp)
    ) {
        // Each iteration collects its own model's flows, so one model changing recomposes from
        // that state read.
        for(product in products.value) {
            val productState = product.uiState.collectAsState()
            // The quantity flow is separate from uiState, so a quantity change updates
            // productQuantity without a new state object.
            val quantity = product.productQtySubject.collectAsState()

            // Keyed on the view model, so dispose runs when that model leaves the composition or
            // the key changes, pairing with the registration below.
            DisposableEffect(product) { onDispose { product.dispose() } }
            // Keyed on the view model, so listeners are registered once per view model, not
            // on every recomposition.
            LaunchedEffect(product) { product.registerListeners() }

            // Only LOADING, SUCCESS and LOCKED draw content; any other status draws an empty Box.
            when(productState.value.status) {
                ComponentUiState.LOADING ->
                    TemplateDI.recipeDetail.success.product.loading.view.Content(ProductLoadingParameters)
                // LOCKED reuses the product view, and the only difference it makes there is
                // isLocked being true.
                ComponentUiState.SUCCESS, ComponentUiState.LOCKED -> {
                    val ingredient = productState.value.ingredient
                    val basketItem = productState.value.basketEntry
                    // The offer shown is the basket entry's selected item, and its attributes
                    // supply name, brand, capacity, image and ean.
                    val offer = basketItem?.selectedItem
                    val attributes = offer?.attributes

                    // Nothing is drawn while ingredient or selected product data is incomplete
                    if(ingredient != null && basketItem != null && offer != null && attributes != null) {
                        // A missing status maps to "no status", which falls to the empty Box. For
                        // example, a basket entry with null attributes draws nothing, although the
                        // product view would have counted its recipes as 0 from the same missing
                        // attributes.
                        when (basketItem.attributes?.status ?: "no status") {
                            "active" , "initial" ->
                                TemplateDI.recipeDetail.success.product.success.view.Content(
                                    ProductSuccessParameters(
                                        productName = attributes.name,
                                        productBrand = attributes.brand ?: "",
                                        combinedCapacity = offer.getCapacityCombined(),
                                        productCapacityVolume = attributes.capacityVolume
                                            ?: "",
                                        productQuantity = quantity.value,
                                        productUnit = attributes.capacityUnit
                                            ?:  "",
                                        unitPrice = basketItem.price,
                                        formattedUnitPrice = formatPrice(basketItem.price),
                                        productImage = attributes.image
                                            ?:  "Attribute no found",
                                        ingredientName = ingredient.name,
                                        ingredientQuantity = ingredient.attributes?.quantity
                                            ?: "Attribute no found",
                                        ingredientUnit = ingredient.attributes?.unit
                                            ?: "Attribute no found",
                                        guestsCount = guest,
                                        defaultRecipeGuest = defaultRecipeGuest,
                                        numberOfRecipeConcernsByProduct = basketItem.attributes?.recipeIds?.count() ?: 0,
                                        isLocked = productState.value.status == ComponentUiState.LOCKED,
                                        isSponsored = product.isSponsored(),
                                        isInBasket = basketItem.isInBasket,
                                        ean = attributes.ean,
                                        replaceProduct = { product.setEvent(ProductContract.Event.ReplaceProduct) },
                                        ignoreProduct = { product.setEvent(ProductContract.Event.IgnoreIngredient) },
                                        addProduct = { product.setEvent(ProductContract.Event.AddProduct) },
                                        updateProductQuantity = { qty -> product.setEvent(ProductContract.Event.UpdateProductQty(qty)) }
                                    )
                                )

                            "deleted", "ignored" -> {
                                // For "deleted" and "ignored" only ingredient data is shown, and
                                // chooseProduct sends the same ReplaceProduct event as the product
                                // view's replace action.
                                TemplateDI.recipeDetail.success.product.ignore.view.Content(
                                    ProductIgnoreParameters(
                                        ingredientName = ingredient.name,
                                        ingredientQuantity = ingredient.attributes?.quantity
                                            ?:  "Attribute no found",
                                        ingredientUnit = ingredient.attributes?.unit
                                            ?:  "Attribute no found",
                                        guestsCount = guest,
                                        defaultRecipeGuest = defaultRecipeGuest,
                                        chooseProduct = { product.setEvent(ProductContract.Event.ReplaceProduct) }
                                    )
                                )
                            }
                            else -> Box {}
                        }
                    }
                }
                else -> Box {}
            }
        }

    }
}
