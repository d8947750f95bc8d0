package com.pelnelor.sdk.components.mealPlanner

import com.pelnelor.sdk.components.mealPlanner.basketPreview.MealPlannerBasketPreviewConfig
import com.pelnelor.sdk.components.mealPlanner.callToAction.MealPlannerCallToActionConfig
import com.pelnelor.sdk.components.mealPlanner.form.MealPlannerFormConfig
import com.pelnelor.sdk.components.mealPlanner.meals.MealPlannerMealsConfig
import com.pelnelor.sdk.components.mealPlanner.recap.MealPlannerRecapConfig
import com.pelnelor.sdk.components.mealPlanner.recipe.MealPlannerRecipeCardConfig
import com.pelnelor.sdk.components.mealPlanner.search.MealPlannerSearchConfig
import com.pelnelor.sdk.components.mealPlanner.search.empty.MealPlannerSearchEmptyConfig

/**
 * Configuration for the meal planner component.
 *
 * You can configure every part of the meal planner using the meal planner config builder
 *
 * @see [MealPlannerConfigBuilder]
 */
data class MealPlannerConfig internal constructor(
    val basketPreview: MealPlannerBasketPreviewConfig = MealPlannerBasketPreviewConfig(),
    val recipeCard: MealPlannerRecipeCardConfig = MealPlannerRecipeCardConfig(),
    val callToAction: MealPlannerCallToActionConfig = MealPlannerCallToActionConfig(),
    val meals: MealPlannerMealsConfig = MealPlannerMealsConfig(),
    val form: MealPlannerFormConfig = MealPlannerFormConfig(),
    val searchEmpty: MealPlannerSearchEmptyConfig = MealPlannerSearchEmptyConfig(),
    val search: MealPlannerSearchConfig = MealPlannerSearchConfig(),
    val recap: MealPlannerRecapConfig = MealPlannerRecapConfig(),
)
