/*
 * Swappable view that draws one often-deleted product from its parameters.
 */
package com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.oftenDeletedProduct

import androidx.compose.runtime.Composable

interface OftenDeletedProduct {

    @Suppress("FunctionNaming")
    @Composable
    fun Content(params: OftenDeletedProductParameters)
}
