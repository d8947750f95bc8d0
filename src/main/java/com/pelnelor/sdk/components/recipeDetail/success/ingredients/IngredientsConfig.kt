/*
 * Holds the Ingredients view to use, defaulting to IngredientsImp.
 */
package com.pelnelor.sdk.components.recipeDetail.success.ingredients

public class IngredientsConfig(
    public val view: Ingredients = IngredientsImp(),
)
