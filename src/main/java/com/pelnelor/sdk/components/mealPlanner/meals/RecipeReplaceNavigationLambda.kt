/*
 * Prepares replacement of the recipe at an index in two steps. First the meals view model
 * recomputes the available budget from the current total price and this recipe's price, which is
 * null when there is no recipe. Then the planner opens the recipe selector.
 */
package com.pelnelor.sdk.components.mealPlanner.meals

import androidx.compose.runtime.State

import com.pelnelor.core.model.MealPlannerRecipe
import com.pelnelor.core.viewModels.mealPlanner.meals.MealPlannerMealsContract

internal class RecipeReplaceNavigationLambda(
    private val planner: MealPlanner,
    private val recipe: MealPlannerRecipe?,
    private val state: State<MealPlannerMealsContract.State>
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        planner.mealsViewModel.calculAvailableBudgetOnNavigateToReplaceRecipe(
            MealPlanner.mealsState(state).totalPrice, recipe?.price
        )
        planner.goToRecipeSelector(index)
    }
}
