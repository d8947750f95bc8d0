/*
 * Holds the header's title text and the callback that closes it.
 */
package com.pelnelor.sdk.components.recipeDetail.success.header

data class RecipeDetailHeaderParameters(
    val title : String,
    val closeDialogue: () -> Unit
)
