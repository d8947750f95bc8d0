/*
 * Holds the chosen empty view, defaulting to MealPlannerEmptyImp; only this module constructs it.
 */
package com.pelnelor.sdk.components.mealPlanner.meals.empty

data class MealPlannerEmptyConfig internal constructor(
    val view: MealPlannerEmpty = MealPlannerEmptyImp(),
)
