/*
 * Contract for a composable that draws a recipe detail's info area.
 */
package com.pelnelor.sdk.components.recipeDetail.success.info

import androidx.compose.runtime.Composable

interface RecipeDetailInfo {
    @Composable
    fun Content(params: RecipeDetailInfoParameters)
}
