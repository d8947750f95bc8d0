/*
 * Default MealPlannerEmpty that the config and its builder use when no other view is assigned.
 */
package com.pelnelor.sdk.components.mealPlanner.meals.empty

import androidx.compose.runtime.Composable

class MealPlannerEmptyImp : MealPlannerEmpty {

    @Composable
    override fun Content(parms: MealsEmptyParameters) {
        TODO("Not yet implemented")
    }
}
