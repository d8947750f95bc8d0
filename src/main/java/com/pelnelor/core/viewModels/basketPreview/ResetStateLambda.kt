/*
 * A reusable state reducer that clears the reloading flag and copies every other field unchanged.
 * RESET is one shared instance of it.
 */
package com.pelnelor.core.viewModels.basketPreview

class ResetStateLambda : (BasketPreviewContract.State) -> BasketPreviewContract.State {
    override fun invoke(state: BasketPreviewContract.State): BasketPreviewContract.State {
        return state.copy(isReloading = false)
    }

    companion object {
        val RESET = ResetStateLambda()
    }
}
