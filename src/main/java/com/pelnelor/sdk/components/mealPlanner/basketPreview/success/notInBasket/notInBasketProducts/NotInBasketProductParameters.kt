/*
 * Data for one row, where add defaults to a no-op, so tapping does nothing unless a callback is
 * supplied.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.notInBasket.notInBasketProducts

public data class NotInBasketProductParameters(
    val canBeAdd: Boolean,
    val name: String,
    val add: () -> Unit = {},
)
