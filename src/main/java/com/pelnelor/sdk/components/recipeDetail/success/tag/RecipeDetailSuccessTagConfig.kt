/*
 * Holds the view that renders the recipe tag, defaulting to RecipeDetailSuccessTagImp.
 */
package com.pelnelor.sdk.components.recipeDetail.success.tag

class RecipeDetailSuccessTagConfig(
    val view: RecipeDetailSuccessTag = RecipeDetailSuccessTagImp(),
)
