/*
 * Holds the success-state card view, which defaults to MealPlannerRecipeCardSuccessImp.
 */
package com.pelnelor.sdk.components.mealPlanner.recipe.success

class MealPlannerRecipeCardSuccessConfig(
    val view: MealPlannerRecipeSuccessCard = MealPlannerRecipeCardSuccessImp()
)
