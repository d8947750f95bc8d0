package com.pelnelor.sdk.components.mealPlanner.meals

class RecipesMaxCountLambda(planner: MealPlanner) : (budget: Int, numberOfGuests: Int) -> Unit {
    private val planner = planner
    /**
     * Asks the form view model for the recipe cap under this budget and guest count.
     */
    override fun invoke(budget: Int, numberOfGuests: Int) {
        planner.formViewModel.getRecipesMaxCountForBudgetConstraint(budget, numberOfGuests)
    }
}
