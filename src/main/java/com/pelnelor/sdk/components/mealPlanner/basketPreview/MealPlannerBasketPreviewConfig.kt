/*
 * Settings for the meal planner basket preview, made of an optional loader setting plus empty,
 * footer and success settings that each fall back to a fresh default.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview

import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfig
import com.pelnelor.sdk.components.mealPlanner.basketPreview.empty.MealPlannerBasketPreviewEmptyConfig
import com.pelnelor.sdk.components.mealPlanner.basketPreview.footer.MealPlannerBasketPreviewFooterConfig
import com.pelnelor.sdk.components.mealPlanner.basketPreview.success.MealPlannerBasketPreviewSuccessConfig

/**
 * A null loading stays null, because no default loader is created here.
 */
class MealPlannerBasketPreviewConfig(
    val loading: LoaderConfig? = null,
    val empty: MealPlannerBasketPreviewEmptyConfig = MealPlannerBasketPreviewEmptyConfig(),
    val footer: MealPlannerBasketPreviewFooterConfig = MealPlannerBasketPreviewFooterConfig(),
    val success: MealPlannerBasketPreviewSuccessConfig = MealPlannerBasketPreviewSuccessConfig(),
)
