/*
 * A pluggable header contract whose Composable Content draws from a parameters object.
 */
package com.pelnelor.sdk.components.recipeDetail.success.header

import androidx.compose.runtime.Composable

interface RecipeDetailHeader {
    @Composable
    fun Content(parameters: RecipeDetailHeaderParameters)
}
