/*
 * Defines one composable entry point that draws this component from ProductIgnoreParameters.
 */
package com.pelnelor.sdk.components.recipeDetail.success.product.ignore

import androidx.compose.runtime.Composable

interface ProductIgnore {
    @Composable
    fun Content(params: ProductIgnoreParameters)
}
