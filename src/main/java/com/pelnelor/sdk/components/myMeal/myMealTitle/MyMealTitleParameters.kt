package com.pelnelor.sdk.components.myMeal.myMealTitle

/**
 * The number of recipes in the basket.
 */
data class MyMealTitleParameters(
    val recipeCount: Int
)
