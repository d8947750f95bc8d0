package com.pelnelor.sdk.components.mealPlanner.meals

/**
 * Forwards each budget change to the planner's form view model.
 */
internal class BudgetChangeLambda(planner: MealPlanner) : (Int) -> Unit {
    private val planner = planner
    override fun invoke(budget: Int) =
        planner.formViewModel.setBudget(budget)

}
