/*
 * Defines the contract the shopping funnel activity observes: streams for loading, screen changes,
 * one-off actions and payment errors. It also declares the navigation and payment commands an
 * implementation must handle.
 */
package com.lanroren.catalogue.screens.cart

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class ShoppingFunnelActivityViewModel : ViewModel() {
    abstract val loading: LiveData<Boolean>
    abstract val screenToOpen: LiveData<ScreenToOpen>
    abstract val oneShotAction: LiveData<OneShotAction>
    abstract val paymentError: LiveData<String>

    sealed class ScreenToOpen {
        object AddressScreen : ScreenToOpen()
        object PaymentScreen : ScreenToOpen()
        object CartScreen : ScreenToOpen()
        object AddressSlotSelector : ScreenToOpen()
    }

    sealed class OneShotAction {
        data class DisplayErrorMessage(val message: String) : OneShotAction()
        object ShowAlertNoSlotAvailable : OneShotAction()
    }

    abstract fun onBackPress()
    abstract fun goToPayment()
    abstract fun backToAddress()
    /**
     * The activity is nullable, so implementations must cope with being given none.
     */
    abstract fun onPayTap(activity: Activity?)
    abstract fun goToCart()
    abstract fun selectAddressSlot()
}
