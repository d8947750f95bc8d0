/*
 * Pairs the planner slot index with the recipe id to put there.
 */
package com.pelnelor.core.usecase.mealPlanner

data class AddRecipesByIdsToMealPlannerUseCaseInput(
    val index: Int,
    val newRecipeId: String,
)
