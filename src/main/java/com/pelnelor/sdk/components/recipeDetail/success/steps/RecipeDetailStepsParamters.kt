/*
 * Carries the recipe steps for the steps renderer, shown in list order.
 */
package com.pelnelor.sdk.components.recipeDetail.success.steps

import com.pelnelor.core.model.RecipeStep

data class RecipeDetailStepsParamters(
    val steps: List<RecipeStep> ,
)
