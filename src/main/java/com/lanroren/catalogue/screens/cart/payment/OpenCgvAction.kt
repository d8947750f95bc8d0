/*
 * Posts a one-shot action on the payment view model asking for the contextual webview with the CGV
 * type.
 */
package com.lanroren.catalogue.screens.cart.payment

import com.lanroren.catalogue.screens.common.ContextualCGVWebviewActivity.Companion.TYPE_CGV

class OpenCgvAction(val viewModel: ShoppingFunnelPaymentFragmentViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.oneShotAction.postValue(ShoppingFunnelPaymentFragmentViewModel.OneShotAction.OpenContextualWebview(TYPE_CGV))
    }
}
