package com.pelnelor.sdk.components.recipeDetail.success.tag

import androidx.compose.runtime.Composable

/**
 * This component displays the recipe tag.
 */
interface RecipeDetailSuccessTag {

    /**
     * Implementations must render the tag from the given parameters alone.
     */
    @Composable
    fun Content(
        parameters: RecipeDetailSuccessTagParameters,
    )
}
