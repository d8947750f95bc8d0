package com.pelnelor.sdk.components.recipeDetail.success.product.loading

import androidx.compose.runtime.Composable

/**
 * View for a product row while its product is loading.
 */
interface ProductLoading {
    @Composable
    fun Content(params: ProductLoadingParameters)
}
