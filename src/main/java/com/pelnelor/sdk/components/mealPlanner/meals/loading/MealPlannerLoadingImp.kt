/*
 * Shows the meals loading state as one recipe card loading view, fetched from TemplateDI, for each
 * expected recipe; a zero or negative count shows nothing.
 */
package com.pelnelor.sdk.components.mealPlanner.meals.loading

import androidx.compose.runtime.Composable
import com.pelnelor.sdk.components.mealPlanner.recipe.loading.MealPlannerRecipeLoadingParameters
import com.pelnelor.sdk.di.TemplateDI

public class MealPlannerLoadingImp : MealPlannerLoading {

    @Composable
    override fun Content(params: MealsLoadingParameters) {
        // One recipe card loading view per expected recipe
        repeat(params.numberOfRecipe) {
            // Each card gets its own default parameters.
            TemplateDI.mealPlanner.recipeCard.loading.view.Content(MealPlannerRecipeLoadingParameters())
        }
    }

}
