package com.pelnelor.sdk.components.price.recipePrice

/**
 * This data class represents the configuration object for the recipePrice component.
 * @param view is RecipePrice.
 * @return the config object for RecipePrice.
 */
public data class RecipePriceConfig(
    val view: RecipePrice = RecipePriceImp(),
)
