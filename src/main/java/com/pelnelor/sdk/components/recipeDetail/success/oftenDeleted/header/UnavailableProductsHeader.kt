/*
 * Declares the single composable entry point that draws the unavailable products header from its
 * parameters.
 */
package com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.header

import androidx.compose.runtime.Composable

interface UnavailableProductsHeader {
    @Composable
    fun Content(params: UnavailableProductsHeaderParameters)
}
