package com.pelnelor.sdk.components.recipeDetail.success.swapper

/**
 * Parameters to display default swapper.
 */
data class SwapperParameters(
    val isShopping: Boolean,
    val toggle: () -> Unit,
)
