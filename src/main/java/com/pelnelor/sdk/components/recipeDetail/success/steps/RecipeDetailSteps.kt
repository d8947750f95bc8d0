/*
 * Replaceable contract for drawing a recipe's step list from its parameters.
 */
package com.pelnelor.sdk.components.recipeDetail.success.steps

import androidx.compose.runtime.Composable

interface RecipeDetailSteps {
    @Composable
    fun Content(params: RecipeDetailStepsParamters)
}
