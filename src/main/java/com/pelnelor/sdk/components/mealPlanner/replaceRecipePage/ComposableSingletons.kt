/*
 * Holds one reusable composable that renders the meal planner search-empty view from TemplateDI
 * with fixed parameters.
 */
package com.pelnelor.sdk.components.mealPlanner.replaceRecipePage

import androidx.compose.runtime.Composable
import com.pelnelor.sdk.components.mealPlanner.search.empty.MealPlannerSearchEmptyParameters
import com.pelnelor.sdk.di.TemplateDI

internal val searchEmptyContent: @Composable () -> Unit = {
    TemplateDI.mealPlanner.searchEmpty.view.Content(MealPlannerSearchEmptyParameters("", false))
}
