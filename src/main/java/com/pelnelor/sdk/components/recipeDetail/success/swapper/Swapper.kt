/*
 * Contract for a composable that renders the swapper from its parameters.
 */
package com.pelnelor.sdk.components.recipeDetail.success.swapper

import androidx.compose.runtime.Composable

interface Swapper {
    @Composable
    fun Content(
        params: SwapperParameters,
    )
}
