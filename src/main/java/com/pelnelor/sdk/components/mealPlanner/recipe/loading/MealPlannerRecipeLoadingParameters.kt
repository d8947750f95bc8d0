/*
 * Inputs for a loading view; displayComponent is PLANNER when not set.
 */
package com.pelnelor.sdk.components.mealPlanner.recipe.loading

data class MealPlannerRecipeLoadingParameters(
    val displayComponent: Component = Component.PLANNER,
)
