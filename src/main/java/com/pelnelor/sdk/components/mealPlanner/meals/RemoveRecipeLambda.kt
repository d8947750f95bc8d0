/*
 * Removes the recipe at the index captured at construction through the meals view model.
 */
package com.pelnelor.sdk.components.mealPlanner.meals

internal class RemoveRecipeLambda(
    private val planner: MealPlanner,
    private val recipeIndex: Int,
) : () -> Unit {
    override fun invoke() {
        planner.mealsViewModel.removeRecipe(recipeIndex)
    }

}
