/*
 * Holds the placeholder view, which is MealPlannerRecipePlaceholderImp when none is given;
 * equality compares the view.
 */
package com.pelnelor.sdk.components.mealPlanner.recipe.placeholder

data class MealPlannerRecipePlaceholderConfig(
    val view: MealPlannerRecipePlaceholder = MealPlannerRecipePlaceholderImp(),
)
