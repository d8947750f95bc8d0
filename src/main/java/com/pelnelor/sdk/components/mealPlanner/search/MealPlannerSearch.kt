/*
 * Declares a swappable composable search view drawn from caller-supplied parameters.
 */
package com.pelnelor.sdk.components.mealPlanner.search

import androidx.compose.runtime.Composable

interface MealPlannerSearch {

    @Composable
    fun Content(parameters: MealPlannerSearchParameters)
}
