/*
 * Pluggable composable contract: implementers draw Content from an IngredientsParameters value.
 */
package com.pelnelor.sdk.components.recipeDetail.success.ingredients

import androidx.compose.runtime.Composable

public interface Ingredients {

    @Composable
    public fun Content(parameters: IngredientsParameters)
}
