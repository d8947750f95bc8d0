/*
 * Starts the planner's recipe load in a new coroutine on the given scope, with the planner's
 * coroutine handler as context, so invoke returns before loading finishes.
 */
package com.pelnelor.sdk.components.mealPlanner.meals

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LoadRecipeLauncher(
    private val scope: CoroutineScope,
    private val planner: MealPlanner,
) : (Int, Int, Int) -> Unit {
    override fun invoke(budget: Int, numberOfMeals: Int, numberOfGuests: Int) {
        scope.launch(planner.coroutineHandler) {
            planner.loadRecipe(budget, numberOfMeals, numberOfGuests)
        }
    }

}
