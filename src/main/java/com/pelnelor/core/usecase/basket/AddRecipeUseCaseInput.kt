/*
 * Bundles the basket, the recipes to add and a withoutIngredients flag that defaults to true.
 */
package com.pelnelor.core.usecase.basket

import com.pelnelor.core.model.Basket
import com.pelnelor.core.model.RecipeInfos

data class AddRecipeUseCaseInput(
    val basket: Basket,
    val recipeToAdd: List<RecipeInfos>,
    val withoutIngredients: Boolean = true,
)
