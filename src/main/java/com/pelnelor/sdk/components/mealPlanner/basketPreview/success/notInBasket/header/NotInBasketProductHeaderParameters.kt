/*
 * Holds the header's inputs, and toggle is called on each tap of the caret button.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.notInBasket.header

data class NotInBasketProductHeaderParameters(
    val title: String,
    val isExpanded: Boolean,
    val toggle: () -> Unit,
)
