/*
 * Gathers the success, loading and placeholder settings of a meal-planner recipe card through a
 * DSL and packs them into one MealPlannerRecipeCardConfig. Each property starts as its config's
 * default, so a section never configured keeps that default.
 */
package com.pelnelor.sdk.components.mealPlanner.recipe

import com.pelnelor.sdk.components.mealPlanner.recipe.loading.MealPlannerRecipeLoadingConfig
import com.pelnelor.sdk.components.mealPlanner.recipe.loading.MealPlannerRecipeLoadingConfigBuilder
import com.pelnelor.sdk.components.mealPlanner.recipe.placeholder.MealPlannerRecipePlaceholderConfig
import com.pelnelor.sdk.components.mealPlanner.recipe.placeholder.MealPlannerRecipePlaceholderConfigBuilder
import com.pelnelor.sdk.components.mealPlanner.recipe.success.MealPlannerRecipeCardSuccessConfig
import com.pelnelor.sdk.components.mealPlanner.recipe.success.MealPlannerRecipeCardSuccessConfigBuilder

class MealPlannerRecipeCardConfigBuilder {
    var success: MealPlannerRecipeCardSuccessConfig = MealPlannerRecipeCardSuccessConfig()
    var loading: MealPlannerRecipeLoadingConfig = MealPlannerRecipeLoadingConfig()
    var placeholder: MealPlannerRecipePlaceholderConfig = MealPlannerRecipePlaceholderConfig()

    /**
     * Runs init on a fresh sub-builder and replaces the whole section, so a second call discards
     * the first instead of merging with it.
     */
    fun loading(init: MealPlannerRecipeLoadingConfigBuilder.() -> Unit) {
        loading = MealPlannerRecipeLoadingConfigBuilder().apply(init).build()
    }

    fun placeholder(init: MealPlannerRecipePlaceholderConfigBuilder.() -> Unit) {
        placeholder = MealPlannerRecipePlaceholderConfigBuilder().apply(init).build()
    }

    fun success(init: MealPlannerRecipeCardSuccessConfigBuilder.() -> Unit) {
        success = MealPlannerRecipeCardSuccessConfigBuilder().apply(init).build()
    }

    /**
     * build reads the properties when it is called, so every section block must run before it.
     */
    @PublishedApi
    internal fun build(): MealPlannerRecipeCardConfig {
        return MealPlannerRecipeCardConfig(
            success = success,
            loading = loading,
            placeholder = placeholder,
        )
    }
}
