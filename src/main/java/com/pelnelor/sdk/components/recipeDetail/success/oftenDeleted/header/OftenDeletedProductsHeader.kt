/*
 * Declares the single composable entry point that a header view implements, drawing it from
 * OftenDeletedProductsHeaderParameters.
 */
package com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.header

import androidx.compose.runtime.Composable

interface OftenDeletedProductsHeader {
    @Composable
    fun Content(params: OftenDeletedProductsHeaderParameters)
}
