// Stand-in for Adyen drop-in's Cash App Pay dialog (com.adyen.checkout.dropin.ui.component.CashAppPayComponentDialogFragment),
// absent from the served Adyen 4.8.0, whose drop-in never opens it. It keeps the last component
// state it is handed (h) and, on a click (f), asks drop-in to pay with it when that state is valid.
package com.adyen.checkout.dropin.ui.component

import android.view.View
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.dropin.ui.base.DropInBottomSheetDialogFragment

class CashAppPayComponentDialogFragment : DropInBottomSheetDialogFragment() {
    private var componentState: GenericComponentState<*>? = null

    companion object {
        @JvmStatic
        fun f(fragment: CashAppPayComponentDialogFragment, view: View) {
            fragment.componentState?.takeIf { it.isValid }?.let { fragment.protocol.requestPaymentsCall(it) }
        }

        @JvmStatic
        fun h(fragment: CashAppPayComponentDialogFragment, state: GenericComponentState<*>) {
            fragment.componentState = state
        }
    }
}
