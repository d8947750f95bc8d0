/*
 * Asks the form view model for the maximum recipe count that fits the given budget and guest
 * count. Any return value is discarded.
 */
package com.pelnelor.sdk.components.mealPlanner.meals

internal class RecipesMaxCountLambda(private val planner: MealPlanner) : (Int, Int) -> Unit {
    override fun invoke(budget: Int, numberOfGuests: Int) {
        planner.formViewModel.getRecipesMaxCountForBudgetConstraint(budget, numberOfGuests)
    }
}
