package com.pelnelor.sdk.components.myMeal.myMealTitle

/**
 * Defaults to MyMealTitleImp.
 */
data class MyMealTitleConfig(
    val view: MyMealTitle = MyMealTitleImp()
)
