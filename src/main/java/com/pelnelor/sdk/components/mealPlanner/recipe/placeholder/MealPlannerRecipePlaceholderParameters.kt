/*
 * Holds the callback that the placeholder's plus tile invokes when tapped.
 */
package com.pelnelor.sdk.components.mealPlanner.recipe.placeholder

data class MealPlannerRecipePlaceholderParameters (
    val action: () -> Unit
)
