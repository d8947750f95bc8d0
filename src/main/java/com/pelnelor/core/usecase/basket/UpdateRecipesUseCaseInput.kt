/*
 * Pairs the target basket, of which only the id is read, with the recipe entries passed to
 * UpdateRecipesUseCase.
 */
package com.pelnelor.core.usecase.basket

import com.pelnelor.core.model.Basket
import com.pelnelor.core.model.RecipeInfos

data class UpdateRecipesUseCaseInput(val basket: Basket, val recipesToUpdate: List<RecipeInfos>)
