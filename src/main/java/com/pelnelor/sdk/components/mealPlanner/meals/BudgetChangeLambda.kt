package com.pelnelor.sdk.components.mealPlanner.meals

/**
 * Forwards each budget change to the planner's form view model.
 */
class BudgetChangeLambda(planner: MealPlanner) : (budget: Int) -> Unit {
    private val planner = planner
    override fun invoke(budget: Int) =
        planner.formViewModel.setBudget(budget)

}
