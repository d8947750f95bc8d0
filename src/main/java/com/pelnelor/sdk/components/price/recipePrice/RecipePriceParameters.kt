package com.pelnelor.sdk.components.price.recipePrice

/**
 * This class is responsible for representing the parameters that are passed to the RecipePriceImp component.
 *
 * @property price Represents the price of the recipe.
 * @see RecipePriceImp
 */
public data class RecipePriceParameters(
    val price: Double
)
