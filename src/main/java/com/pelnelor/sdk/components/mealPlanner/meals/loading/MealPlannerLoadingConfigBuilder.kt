package com.pelnelor.sdk.components.mealPlanner.meals.loading

/**
 * Builder for the [MealPlannerLoadingConfig] class.
 */
public class MealPlannerLoadingConfigBuilder {

	/**
	 * The app loading view implementation.
	 */
	public var view: MealPlannerLoading = MealPlannerLoadingImp()

	/**
	 * Build a [MealPlannerLoadingConfig] object with the current configuration.
	 */
	@PublishedApi
	internal fun build(): MealPlannerLoadingConfig = MealPlannerLoadingConfig(
		view = view,
	)
}
