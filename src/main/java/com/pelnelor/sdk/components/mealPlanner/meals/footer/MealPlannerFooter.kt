/*
 * Contract for a swappable composable footer that renders from MealsFooterParameters.
 */
package com.pelnelor.sdk.components.mealPlanner.meals.footer

import androidx.compose.runtime.Composable

interface MealPlannerFooter {

    @Composable
    fun Content(parameters: MealsFooterParameters)
}
