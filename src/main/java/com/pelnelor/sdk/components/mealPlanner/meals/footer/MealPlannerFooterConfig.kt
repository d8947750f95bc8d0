/*
 * Holds the chosen footer view, defaulting to MealPlannerFooterImp; only this module constructs
 * it.
 */
package com.pelnelor.sdk.components.mealPlanner.meals.footer

data class MealPlannerFooterConfig internal constructor(
    val view: MealPlannerFooter = MealPlannerFooterImp()
)
