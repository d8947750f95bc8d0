/*
 * Holds the toolbar view, defaulting to the stock MealPlannerToolbarImp implementation.
 */
package com.pelnelor.sdk.components.mealPlanner.meals.toolbar

data class MealPlannerToolbarConfig(
    val view: MealPlannerToolbar = MealPlannerToolbarImp()
)
