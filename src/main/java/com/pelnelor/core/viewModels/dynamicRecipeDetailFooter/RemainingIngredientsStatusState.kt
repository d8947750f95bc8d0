/*
 * Reducer used when addable products remain: sets REMAINING_INGREDIENTS_TO_BE_ADDED with the list
 * size as count, so three products give 3.
 */
package com.pelnelor.core.viewModels.dynamicRecipeDetailFooter

import com.pelnelor.core.model.BasketEntry

class RemainingIngredientsStatusState(
    private val remainingAddableProducts: List<BasketEntry>
) : (DynamicRecipeDetailFooterContract.State) -> DynamicRecipeDetailFooterContract.State {
    override fun invoke(
        state: DynamicRecipeDetailFooterContract.State
    ): DynamicRecipeDetailFooterContract.State = state.copy(
        ingredientsStatus = IngredientStatus(
            IngredientStatusTypes.REMAINING_INGREDIENTS_TO_BE_ADDED,
            remainingAddableProducts.size
        )
    )
}
