/*
 * Holds the recap view; its type is fully qualified because this package has its own
 * MealPlannerRecap view class.
 */
package com.pelnelor.sdk.components.mealPlanner.recap

import com.pelnelor.sdk.components.mealPlanner.recap.success.MealPlannerRecapImp

data class MealPlannerRecapConfig(
    val view: com.pelnelor.sdk.components.mealPlanner.recap.success.MealPlannerRecap = MealPlannerRecapImp()
)
