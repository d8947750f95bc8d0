/*
 * Contract for a composable that draws the product list header from its parameters.
 */
package com.pelnelor.sdk.components.recipeDetail.success.productListHeader

import androidx.compose.runtime.Composable

interface RecipeDetailProductListHeader {
    @Composable
    fun Content(params: RecipeDetailProductListHeaderParameters)
}
