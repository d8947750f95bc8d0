/*
 * A mutable builder: set view first, then build wraps its current value in a new config.
 */
package com.pelnelor.sdk.components.mealPlanner.recipe.success

class MealPlannerRecipeCardSuccessConfigBuilder {
    var view:MealPlannerRecipeSuccessCard = MealPlannerRecipeCardSuccessImp()

    /**
     * PublishedApi lets public inline functions call this internal build.
     */
    @PublishedApi
    internal fun build() : MealPlannerRecipeCardSuccessConfig {
        return MealPlannerRecipeCardSuccessConfig(view)
    }
}
