/*
 * Groups the settings for each part of the meal planner's meals screen: the empty state, footer,
 * loading state, toolbar and recipe card.
 */
package com.pelnelor.sdk.components.mealPlanner.meals

import com.pelnelor.sdk.components.mealPlanner.meals.empty.MealPlannerEmptyConfig
import com.pelnelor.sdk.components.mealPlanner.meals.footer.MealPlannerFooterConfig
import com.pelnelor.sdk.components.mealPlanner.meals.loading.MealPlannerLoadingConfig
import com.pelnelor.sdk.components.mealPlanner.meals.toolbar.MealPlannerToolbarConfig
import com.pelnelor.sdk.components.mealPlanner.recipe.MealPlannerRecipeCardConfig

/**
 * Each part defaults to a newly built config of its own type, so callers pass only the parts they
 * want to change, and no part can be null.
 */
class MealPlannerMealsConfig(
    val empty: MealPlannerEmptyConfig = MealPlannerEmptyConfig(),
    val footer: MealPlannerFooterConfig = MealPlannerFooterConfig(),
    val loading: MealPlannerLoadingConfig = MealPlannerLoadingConfig(),
    val toolbar: MealPlannerToolbarConfig = MealPlannerToolbarConfig(),
    val recipe: MealPlannerRecipeCardConfig = MealPlannerRecipeCardConfig(),
)
