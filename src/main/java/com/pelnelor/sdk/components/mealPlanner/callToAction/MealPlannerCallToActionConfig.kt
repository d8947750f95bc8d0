/*
 * Holds the call-to-action settings; built without arguments, it carries a default success config.
 */
package com.pelnelor.sdk.components.mealPlanner.callToAction

import com.pelnelor.sdk.components.mealPlanner.callToAction.success.MealPlannerCallToActionSuccessConfig

data class MealPlannerCallToActionConfig(
	val success: MealPlannerCallToActionSuccessConfig = MealPlannerCallToActionSuccessConfig()
)
