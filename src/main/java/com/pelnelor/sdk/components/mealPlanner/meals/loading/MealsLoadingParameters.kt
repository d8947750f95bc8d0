package com.pelnelor.sdk.components.mealPlanner.meals.loading

/**
 * Parameters for [MealPlannerLoading.Content]; the recipe count is not checked here.
 */
public data class MealsLoadingParameters(
    /**
     * The number of recipes to display in the loading view.
     */
    val numberOfRecipe: Int
)
