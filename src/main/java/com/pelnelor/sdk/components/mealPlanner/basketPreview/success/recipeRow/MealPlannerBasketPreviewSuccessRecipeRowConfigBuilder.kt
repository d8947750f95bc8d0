/*
 * A mutable builder whose view can be reassigned until build copies it into an immutable config.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.recipeRow

class MealPlannerBasketPreviewSuccessRecipeRowConfigBuilder {

    var view: MealPlannerBasketPreviewSuccessRecipeRow = MealPlannerBasketPreviewSuccessRecipeRowImp()

    /**
     * PublishedApi lets public inline functions call this internal method. Each call makes a new
     * config holding the view set at that moment.
     */
    @PublishedApi
    internal fun build(): MealPlannerBasketPreviewSuccessRecipeRowConfig =
        MealPlannerBasketPreviewSuccessRecipeRowConfig(
            view = this.view,
        )
}
