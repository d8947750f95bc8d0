/*
 * Binds a recipe id so that a one-argument callback can be called with no arguments.
 */
package com.pelnelor.sdk.components.myMeal

class MyMealRecipeClickLambda(val recipeId: String, val onClick: (String) -> Unit) : () -> Unit {
    override fun invoke(): Unit = onClick(recipeId)
}
