/*
 * Callback object that passes its stored activity to impl.onAdyenPaymentSuccessfull when invoked.
 */
package com.lanroren.catalogue.business

import android.app.Activity

internal class AdyenPaymentSuccessAction(private val impl: CartBusinessModelImpl, private val activity: Activity) : () -> Unit {
    override fun invoke() {
        impl.onAdyenPaymentSuccessfull(activity)
    }

}
