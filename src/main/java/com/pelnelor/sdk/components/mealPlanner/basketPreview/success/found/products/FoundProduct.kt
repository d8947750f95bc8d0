/*
 * Contract for a pluggable view that renders one found product.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.found.products

import androidx.compose.runtime.Composable

interface FoundProduct {
    @Composable
    fun Content(parameters: FoundProductParameters)
}
