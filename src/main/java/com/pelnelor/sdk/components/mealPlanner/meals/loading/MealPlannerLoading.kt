package com.pelnelor.sdk.components.mealPlanner.meals.loading

import androidx.compose.runtime.Composable

/**
 * Interface for the app loading view. Call its [Content] method to display it.
 */
public interface MealPlannerLoading {

	/**
	 * Display the loading view.
	 */
	@Composable
	public fun Content(params: MealsLoadingParameters)
}
