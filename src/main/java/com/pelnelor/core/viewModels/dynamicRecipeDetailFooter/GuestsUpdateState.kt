/*
 * Reducer that copies the footer state with a new guest count, for SetGuests events.
 */
package com.pelnelor.core.viewModels.dynamicRecipeDetailFooter

class GuestsUpdateState(
    private val guests: Int
) : (DynamicRecipeDetailFooterContract.State) -> DynamicRecipeDetailFooterContract.State {
    override fun invoke(
        state: DynamicRecipeDetailFooterContract.State
    ): DynamicRecipeDetailFooterContract.State = state.copy(guests = guests)
}
