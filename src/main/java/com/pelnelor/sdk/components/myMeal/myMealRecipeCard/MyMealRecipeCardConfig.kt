/*
 * Holds the recipe card's success and loading settings. Either one falls back to its default
 * config when it is not passed.
 */
package com.pelnelor.sdk.components.myMeal.myMealRecipeCard

import com.pelnelor.sdk.components.myMeal.myMealRecipeCard.loading.MyMealRecipeCardLoadingConfig
import com.pelnelor.sdk.components.myMeal.myMealRecipeCard.success.MyMealRecipeCardSuccessConfig

public class MyMealRecipeCardConfig(
    public val success: MyMealRecipeCardSuccessConfig = MyMealRecipeCardSuccessConfig(),
    public val loading: MyMealRecipeCardLoadingConfig = MyMealRecipeCardLoadingConfig(),
)
