/*
 * Returns a composable that shows a recipe list through the page's BudgetPlannerRecipePickerView,
 * passing the fetching-new-page flag from the recipes state as isLoading.
 */
package com.pelnelor.sdk.components.mealPlanner.replaceRecipePage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.pelnelor.core.model.Recipe
import com.pelnelor.core.viewModels.defaultViewModel.recipesPageViewModel.RecipesPageContract

internal fun RecipeListContent(
    page: MealPlannerReplaceRecipePage,
    recipesState: State<RecipesPageContract.State>
): @Composable ((List<Recipe>?) -> Unit) = @Composable { recipes ->
    page.BudgetPlannerRecipePickerView(
        recipes = requireNotNull(recipes),
        isLoading = recipesState.value.isFetchingNewPage
    )
}
