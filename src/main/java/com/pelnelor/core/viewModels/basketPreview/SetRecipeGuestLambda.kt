/*
 * A state reducer that stores a new guest count and marks the preview as reloading.
 * ResetStateLambda later clears that flag.
 */
package com.pelnelor.core.viewModels.basketPreview

class SetRecipeGuestLambda(val recipeGuest: Int) : (BasketPreviewContract.State) -> BasketPreviewContract.State {
    override fun invoke(state: BasketPreviewContract.State): BasketPreviewContract.State {
        return state.copy(
            recipeGuest = recipeGuest,
            isReloading = true
        )
    }
}
