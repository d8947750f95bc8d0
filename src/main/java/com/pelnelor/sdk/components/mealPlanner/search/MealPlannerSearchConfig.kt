/*
 * Holds the meal planner's search view, defaulting to MealPlannerSearchImp when none is given.
 */
package com.pelnelor.sdk.components.mealPlanner.search

data class MealPlannerSearchConfig(
    val search: MealPlannerSearch = MealPlannerSearchImp(),
)
