/*
 * Mutable holder for the placeholder view. A placeholder block sets view, then build copies its
 * current value into a MealPlannerRecipePlaceholderConfig.
 */
package com.pelnelor.sdk.components.mealPlanner.recipe.placeholder

class MealPlannerRecipePlaceholderConfigBuilder {
    var view: MealPlannerRecipePlaceholder = MealPlannerRecipePlaceholderImp()

    @PublishedApi
    internal fun build(): MealPlannerRecipePlaceholderConfig {
        return MealPlannerRecipePlaceholderConfig(
            view = view,
        )
    }
}
