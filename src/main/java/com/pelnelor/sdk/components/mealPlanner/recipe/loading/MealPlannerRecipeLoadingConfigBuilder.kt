/*
 * Mutable holder for the loading view. build puts the current view into a
 * MealPlannerRecipeLoadingConfig, so later assignments leave that config unchanged.
 */
package com.pelnelor.sdk.components.mealPlanner.recipe.loading

class MealPlannerRecipeLoadingConfigBuilder {
    var view: MealPlannerRecipeLoading = MealPlannerRecipeLoadingImp()

    @PublishedApi
    internal fun build(): MealPlannerRecipeLoadingConfig {
        return MealPlannerRecipeLoadingConfig(
            view = view,
        )
    }
}
