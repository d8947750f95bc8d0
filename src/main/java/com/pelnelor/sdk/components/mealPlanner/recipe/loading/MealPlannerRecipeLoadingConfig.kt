/*
 * Holds the loading view, which is MealPlannerRecipeLoadingImp when none is given.
 */
package com.pelnelor.sdk.components.mealPlanner.recipe.loading

class MealPlannerRecipeLoadingConfig(
    val view: MealPlannerRecipeLoading = MealPlannerRecipeLoadingImp(),
)
