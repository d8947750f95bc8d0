/*
 * Tells a recipe loading view which screen it is drawn for, through
 * MealPlannerRecipeLoadingParameters.displayComponent.
 */
package com.pelnelor.sdk.components.mealPlanner.recipe.loading

enum class Component {
    PLANNER, // default
    SEARCH_RESULT,
}
