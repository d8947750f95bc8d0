/*
 * Holds the header view and falls back to RecipeDetailHeaderImp when none is given.
 */
package com.pelnelor.sdk.components.recipeDetail.success.header

class RecipeDetailHeaderConfig(
    val view: RecipeDetailHeader = RecipeDetailHeaderImp(),
)
