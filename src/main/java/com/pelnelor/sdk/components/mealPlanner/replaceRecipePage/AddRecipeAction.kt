/*
 * Adds the recipe to the meal planner at the page's index through the view model, then calls
 * goToBackToMeals on the page.
 */
package com.pelnelor.sdk.components.mealPlanner.replaceRecipePage

import com.pelnelor.core.model.Recipe

internal class AddRecipeAction(private val page: MealPlannerReplaceRecipePage, private val recipe: Recipe) : () -> Unit  {
    override fun invoke() {
        page.mealPlannerReplaceRecipePageVM.addRecipeToMealPlanner(recipeId = recipe.id, index = page.index)
        page.goToBackToMeals()
    }
}
