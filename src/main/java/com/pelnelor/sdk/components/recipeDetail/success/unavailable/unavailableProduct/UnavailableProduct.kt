/*
 * Contract for a composable that renders an unavailable ingredient from its parameters.
 */
package com.pelnelor.sdk.components.recipeDetail.success.unavailable.unavailableProduct

import androidx.compose.runtime.Composable

interface UnavailableProduct {
    @Composable
    fun Content(params: ProductUnavailableParameters)
}
