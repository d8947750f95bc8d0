/*
 * Passes each new budget value straight to the planner's form view model.
 */
package com.pelnelor.sdk.components.mealPlanner.meals

internal class BudgetChangeLambda(private val planner: MealPlanner) : (Int) -> Unit {
    override fun invoke(budget: Int) =
        planner.formViewModel.setBudget(budget)

}
