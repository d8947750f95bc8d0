package com.pelnelor.sdk.components.mealPlanner.meals

internal class RemoveRecipeLambda(
    planner: MealPlanner,
    recipeIndex: Int,
) : () -> Unit {
    private val planner = planner
    private val recipeIndex = recipeIndex
    /**
     * The index is captured at construction, not read when invoked.
     */
    override fun invoke() {
        planner.mealsViewModel.removeRecipe(recipeIndex)
    }

}
