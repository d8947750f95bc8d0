/*
 * Holds what a recipe tag view receives: title, total time as ready text, optional phase durations
 * and difficulty.
 */
package com.pelnelor.sdk.components.recipeDetail.success.tag

import com.pelnelor.core.model.RecipeDifficulty
import kotlin.time.Duration

public data class RecipeDetailSuccessTagParameters(
    val title: String,
    val totalTime: String,
    val preparationTime: Duration?,
    val cookingTime: Duration?,
    val restingTime: Duration?,
    val difficulty: RecipeDifficulty
)
