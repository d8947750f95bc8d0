/*
 * Holds the empty-search view, defaulting to the built-in implementation when none is given.
 */
package com.pelnelor.sdk.components.mealPlanner.search.empty

data class MealPlannerSearchEmptyConfig(
    val view: MealPlannerSearchEmpty = MealPlannerSearchEmptyImp()
)
