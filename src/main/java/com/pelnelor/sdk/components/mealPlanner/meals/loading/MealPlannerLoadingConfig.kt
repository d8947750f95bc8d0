package com.pelnelor.sdk.components.mealPlanner.meals.loading

/**
 * Config used to customize the app loading.
 */
public data class MealPlannerLoadingConfig(
	/**
	 * The app loading view implementation.
	 */
	public val view: MealPlannerLoading = MealPlannerLoadingImp(),
)
