/*
 * Invoked as a no-argument function, it posts a one-shot action to the payment view model asking
 * for the contextual webview with the data-protection type.
 */
package com.lanroren.catalogue.screens.cart.payment

import com.lanroren.catalogue.screens.common.ContextualCGVWebviewActivity

class OpenDataProtectionAction(val viewModel: ShoppingFunnelPaymentFragmentViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.oneShotAction.postValue(
            ShoppingFunnelPaymentFragmentViewModel.OneShotAction.OpenContextualWebview(
                ContextualCGVWebviewActivity.TYPE_DATA_PROTECTION
            )
        )
    }
}
