/*
 * Contract for a composable that renders a recipe card from its parameters.
 */
package com.pelnelor.sdk.components.myMeal.myMealRecipeCard.success

import androidx.compose.runtime.Composable

public interface MyMealRecipeCardSuccess {
    @Composable
    public fun Content(parameters: MyMealRecipeCardSuccessParameters)
}
