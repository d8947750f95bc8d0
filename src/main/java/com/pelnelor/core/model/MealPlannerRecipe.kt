package com.pelnelor.core.model

/**
 * A recipe of the meal plan with its price for the planned guests.
 */
data class MealPlannerRecipe(
    val recipeId: String,
    val price: Double,
)
