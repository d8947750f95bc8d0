/*
 * Reducer used when no addable products remain: sets NO_MORE_TO_ADD with count 0, so a later tap
 * continues shopping.
 */
package com.pelnelor.core.viewModels.dynamicRecipeDetailFooter

object NoMoreToAddStatusState : (DynamicRecipeDetailFooterContract.State) -> DynamicRecipeDetailFooterContract.State {
    override fun invoke(
        state: DynamicRecipeDetailFooterContract.State
    ): DynamicRecipeDetailFooterContract.State = state.copy(
        ingredientsStatus = IngredientStatus(
            IngredientStatusTypes.NO_MORE_TO_ADD,
            0
        )
    )
}
