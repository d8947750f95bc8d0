/*
 * Ingredient status kind plus count of still-addable products, starting at INITIAL_STATE and 0.
 */
package com.pelnelor.core.viewModels.dynamicRecipeDetailFooter

data class IngredientStatus(
    val type: IngredientStatusTypes = IngredientStatusTypes.INITIAL_STATE,
    val count: Int = 0
)
