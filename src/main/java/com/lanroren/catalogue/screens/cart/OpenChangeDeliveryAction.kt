/*
 * When run, asks the view model to open the change-delivery bottom sheet with its current
 * availability flags.
 */
package com.lanroren.catalogue.screens.cart

internal class OpenChangeDeliveryAction(
    private val viewModel: CartFragmentViewModelImpl,
    private val distance: Double
) : () -> Unit {
    override fun invoke() {
        with(viewModel) {
            // The distance is truncated toward zero, so 3.9 becomes 3.
            oneShotAction.postValue(
                CartFragmentViewModel.OneShotAction.OpenChangeDeliveryBottomSheet(
                    isClickAndCollectAvailable,
                    hasStoreAvailable,
                    distance.toInt()
                )
            )
        }
    }
}
