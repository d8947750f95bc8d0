/*
 * Defines the closed set of basket actions. Each carries only what it needs: whole recipes, recipe
 * ids, quantity diffs or a price string.
 */
package com.pelnelor.core.store.basket

import com.pelnelor.core.base.mvi.Action
import com.pelnelor.core.model.AlterQuantityBasketEntry
import com.pelnelor.core.model.RecipeInfos

/**
 * Being sealed lets a `when` over actions be checked for exhaustiveness.
 */
sealed class BasketAction : Action {
    object ResetBasket : BasketAction()
    object RefreshBasket : BasketAction()
    data class AddRecipesWithIngredients(val recipes: List<RecipeInfos>) : BasketAction()
    data class AddRecipesWithoutIngredients(val recipes: List<RecipeInfos>) : BasketAction()
    /**
     * Removal needs only recipe ids, not full recipe data.
     */
    data class RemoveRecipes(val recipesId: List<String>) : BasketAction()
    data class UpdateRecipes(val recipes: List<RecipeInfos>) : BasketAction()
    data class UpdateBasketEntriesDiff(val basketEntriesDiff: List<AlterQuantityBasketEntry>) : BasketAction()
    data class ConfirmBasket(val price: String) : BasketAction()
}
