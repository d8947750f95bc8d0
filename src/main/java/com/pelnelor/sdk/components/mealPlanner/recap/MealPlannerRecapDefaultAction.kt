/*
 * No-op recap action; one shared instance serves as the default.
 */
package com.pelnelor.sdk.components.mealPlanner.recap

class MealPlannerRecapDefaultAction : () -> Unit {
    override fun invoke() {}

    companion object {
        val instance = MealPlannerRecapDefaultAction()
    }
}
