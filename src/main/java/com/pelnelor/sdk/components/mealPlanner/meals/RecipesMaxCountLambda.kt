package com.pelnelor.sdk.components.mealPlanner.meals

internal class RecipesMaxCountLambda(planner: MealPlanner) : (Int, Int) -> Unit {
    private val planner = planner
    /**
     * Asks the form view model for the recipe cap under this budget and guest count.
     */
    override fun invoke(budget: Int, numberOfGuests: Int) {
        planner.formViewModel.getRecipesMaxCountForBudgetConstraint(budget, numberOfGuests)
    }
}
