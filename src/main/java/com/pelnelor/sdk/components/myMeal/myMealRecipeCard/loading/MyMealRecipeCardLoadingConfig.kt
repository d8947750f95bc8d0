package com.pelnelor.sdk.components.myMeal.myMealRecipeCard.loading

/**
 * Configuration class that can be used to configure the loading state of a [MyMealRecipeCard].
 *
 */
public class MyMealRecipeCardLoadingConfig internal constructor(
    public val view: MyMealRecipeCardLoading = MyMealRecipeCardLoadingImp()
)
