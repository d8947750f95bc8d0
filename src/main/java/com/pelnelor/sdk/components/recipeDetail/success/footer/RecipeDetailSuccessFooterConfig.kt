/*
 * Holds the footer view to render, defaulting to RecipeDetailSuccessFooterImp.
 */
package com.pelnelor.sdk.components.recipeDetail.success.footer

class RecipeDetailSuccessFooterConfig(
    val view: RecipeDetailSuccessFooter = RecipeDetailSuccessFooterImp()
)
