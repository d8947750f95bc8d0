/*
 * Three integers passed to MealPlannerEmpty.Content; no range or sign is checked here.
 */
package com.pelnelor.sdk.components.mealPlanner.meals.empty

data class MealsEmptyParameters(
    val budget: Int,
    val guestCount: Int,
    val mealCount: Int,
)
