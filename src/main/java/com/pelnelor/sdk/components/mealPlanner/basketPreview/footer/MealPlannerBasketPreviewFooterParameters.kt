/*
 * Carries the basket totals, the processing flag and the callbacks a footer view may show or
 * invoke.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.footer

data class MealPlannerBasketPreviewFooterParameters(
    val budget: Int,
    val totalPrice: Double,
    val isProcessing: Boolean,
    val productCount: Int,
    val confirmAction: () -> Unit,
    val goToBasket: () -> Unit
)
