package com.pelnelor.sdk.components.myMeal.myMealRecipeCard.loading

import androidx.compose.runtime.Composable

/**
 * Interface that should be implemented it the user wants to create their own design for the loading state.
 *
 */
public interface MyMealRecipeCardLoading {
    /**
     * The card always passes a parameters object built with no arguments.
     */
    @Composable
    public fun Content(params: MyMealRecipeCardLoadingParameters): Unit
}
