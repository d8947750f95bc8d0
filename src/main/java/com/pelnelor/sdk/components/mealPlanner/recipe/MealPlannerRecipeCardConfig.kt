/*
 * Groups the success, loading and placeholder settings of the meal planner recipe card. Each part
 * defaults to its own no-argument config, so callers need to pass only the parts they change.
 */
package com.pelnelor.sdk.components.mealPlanner.recipe

import com.pelnelor.sdk.components.mealPlanner.recipe.loading.MealPlannerRecipeLoadingConfig
import com.pelnelor.sdk.components.mealPlanner.recipe.placeholder.MealPlannerRecipePlaceholderConfig
import com.pelnelor.sdk.components.mealPlanner.recipe.success.MealPlannerRecipeCardSuccessConfig

data class MealPlannerRecipeCardConfig(
    val success: MealPlannerRecipeCardSuccessConfig = MealPlannerRecipeCardSuccessConfig(),
    val loading: MealPlannerRecipeLoadingConfig = MealPlannerRecipeLoadingConfig(),
    val placeholder: MealPlannerRecipePlaceholderConfig = MealPlannerRecipePlaceholderConfig()
)
