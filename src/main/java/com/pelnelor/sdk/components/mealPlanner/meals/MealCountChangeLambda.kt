/*
 * Passes each new meal count, unchanged, to the planner's form view model.
 */
package com.pelnelor.sdk.components.mealPlanner.meals

internal class MealCountChangeLambda(private val planner: MealPlanner) : (Int) -> Unit {
    override fun invoke(numberOfMeals: Int) =
        planner.formViewModel.setNumberOfMeals(numberOfMeals)

}
