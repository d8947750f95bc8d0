/*
 * Captures a guest count as a no-argument function that calls onGuestChange with it.
 */
package com.pelnelor.core.viewModels.dynamicRecipeDetail

class GuestChangeLambda(
    val viewModel: DynamicRecipeDetailViewModel,
    val guests: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.onGuestChange(guests)
    }

}
