/*
 * Fills a lazy grid with placeholder cards, each the recipe-card loading template from TemplateDI
 * in its search-result form.
 */
package com.pelnelor.sdk.components.mealPlanner.replaceRecipePage

import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.pelnelor.sdk.components.mealPlanner.recipe.loading.Component
import com.pelnelor.sdk.components.mealPlanner.recipe.loading.MealPlannerRecipeLoadingParameters
import com.pelnelor.sdk.di.TemplateDI

object ItemsGridBuilder : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // The count stays at 4 whatever the column count; with two columns that gives two rows of
        // placeholders.
        scope.items(4) {
            TemplateDI.mealPlanner.recipeCard.loading.view.Content(
                MealPlannerRecipeLoadingParameters(displayComponent = Component.SEARCH_RESULT)
            )
        }
    }
}
