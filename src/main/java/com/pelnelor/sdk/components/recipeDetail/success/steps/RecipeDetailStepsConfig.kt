/*
 * Holds the steps renderer, which defaults to the built-in implementation.
 */
package com.pelnelor.sdk.components.recipeDetail.success.steps

class RecipeDetailStepsConfig(
    val view: RecipeDetailSteps = RecipeDetailStepsImp()
)
