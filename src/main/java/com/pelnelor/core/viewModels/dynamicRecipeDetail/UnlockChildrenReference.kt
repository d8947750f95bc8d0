/*
 * Exposes the view model's unlockChildren as a no-argument function value.
 */
package com.pelnelor.core.viewModels.dynamicRecipeDetail

class UnlockChildrenReference(
    private val viewModel: DynamicRecipeDetailViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.unlockChildren()
    }

}
