package com.pelnelor.sdk.components.price.recipePrice

import androidx.compose.runtime.Composable

/**
 * This interface can be implemented to define a unified shape for a price item component.
 *
 * Example implementation: RecipePriceImp
 */

interface RecipePrice {
    /**
     * This method takes an instance of RecipePriceParameters as a parameter
     * and builds the UI component representation.
     *
     * @param params The parameters required to build the price item.
     */
    @Composable
    fun Content(params: RecipePriceParameters)
}
