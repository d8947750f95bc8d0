package com.pelnelor.sdk.components.recipeDetail.success.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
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
 * Renders one row per product view model, spaced by the template gap, choosing the loading,
 * product or ignored template from each product's UI state.
 */
@Composable
fun Products(
    productsVm: MutableStateFlow<List<ProductViewModel>>,
    recipeId : Int,
    guest : MutableStateFlow<Int>,
) {
    // Replacing the list in productsVm recomposes the column and rebuilds the rows.
    val products = productsVm.collectAsState()
    Column(
        verticalArrangement = Arrangement.spacedBy(TemplateDI.recipeDetail.success.gapBetweenProducts)
    ) {
        for(product in products.value) {
            val productState = product.uiState.collectAsState()
            val quantity = product.productQtySubject.collectAsState()

            // Each row's view model is disposed when its row leaves composition, and is not reused
            // afterwards.
            DisposableEffect(Unit) { onDispose { product.dispose() } }
            // Keyed on Unit, so listeners are registered once when the row enters composition, not
            // on every recomposition.
            LaunchedEffect(Unit) { product.registerListeners() }

            // Any status other than loading, success or locked falls through to an empty Box.
            when(productState.value.status) {
                ComponentUiState.LOADING ->
                    TemplateDI.recipeDetail.success.product.loading.view.Content(ProductLoadingParameters)
                // A locked product uses the same template as success; only isLocked differs.
                ComponentUiState.SUCCESS, ComponentUiState.LOCKED -> {
                    val ingredient = productState.value.ingredient
                    val basketItem = productState.value.basketEntry
                    val offer = basketItem?.selectedItem
                    val attributes = offer?.attributes

                    // Nothing is drawn while ingredient or selected product data is incomplete
                    if(ingredient != null && basketItem != null && offer != null && attributes != null) {
                        // A missing basket entry status becomes "no status" and matches no branch,
                        // so the row shows an empty Box.
                        when (basketItem.attributes?.status ?: "no status") {
                            "active" , "initial" ->
                                TemplateDI.recipeDetail.success.product.success.view.Content(
                                    parameters = ProductSuccessParameters(
                                        productName = attributes.name,
                                        brand = attributes.brand ?: "",
                                        capacitiesCombined = offer.capacityCombined,
                                        capacityVolume = attributes.capacityVolume
                                            ?: "Attribute no found",
                                        absoluteQty = quantity.value,
                                        capacityUnit = attributes.capacityUnit
                                            ?:  "Attribute no found",
                                        unitPrice = basketItem.unitPrice,
                                        price = formatPrice(basketItem.unitPrice),
                                        imageUrl = attributes.image
                                            ?:  "Attribute no found",
                                        productType = ingredient.name,
                                        productQty = ingredient.attributes?.quantity
                                            ?: "Attribute no found",
                                        productUnit = ingredient.attributes?.unit
                                            ?: "Attribute no found",
                                        guest = guest,
                                        recipeId = recipeId,
                                        recipeCount = basketItem.attributes?.recipeIds?.count() ?: 0,
                                        isLocked = productState.value.status == ComponentUiState.LOCKED,
                                        sponsored = product.isSponsored,
                                        isAdded = basketItem.isInBasket,
                                        ean = attributes.ean,
                                        replaceProduct = { product.event = ProductContract.Event.ReplaceProduct },
                                        ignoreProduct = { product.event = ProductContract.Event.IgnoreIngredient },
                                        addProduct = { product.event = ProductContract.Event.AddProduct},
                                        updateProductQty = { qty -> product.event = ProductContract.Event.UpdateProductQty(qty)}
                                    )
                                )

                            "deleted", "ignored" -> {
                                // A deleted or ignored product shows only the ingredient line, and
                                // replacing the product is the only action offered.
                                TemplateDI.recipeDetail.success.product.ignore.view.Content(
                                    parameters = ProductIgnoreParameters(
                                        productType = ingredient.name,
                                        productQty = ingredient.attributes?.quantity
                                            ?:  "Attribute no found",
                                        productUnit = ingredient.attributes?.unit
                                            ?:  "Attribute no found",
                                        guest = guest,
                                        recipeId = recipeId,
                                        replaceProduct = { product.event = ProductContract.Event.ReplaceProduct}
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
