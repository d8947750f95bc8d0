/*
 * Input for the recap: meal count, total price and button callback.
 */
package com.pelnelor.sdk.components.mealPlanner.recap.success

data class MealPlannerRecapParameters(
    val numberOfMeals: Int,
    val totalPrice: Double,
    val action: () -> Unit
)
