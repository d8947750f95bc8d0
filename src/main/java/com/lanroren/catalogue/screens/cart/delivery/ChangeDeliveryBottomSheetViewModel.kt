/*
 * Defines what the change-delivery sheet needs from its view model: a button report of whether the
 * store option was chosen, and a stream of one-off actions to open delivery selection or show an
 * error.
 */
package com.lanroren.catalogue.screens.cart.delivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class ChangeDeliveryBottomSheetViewModel : ViewModel() {
    abstract val oneShotAction: LiveData<OneShotAction>

    sealed class OneShotAction {
        // Carries what the sheet copies into the selection screen's extras, together with which of
        // the two options was picked.
        data class OpenDeliveryInfoSelection(
            val isChangingStoreSelected: Boolean,
            val address: String,
            val registeredAddressId: String?,
            val slot: String,
            val isClickAndCollect: Boolean,
        ) : OneShotAction()

        data class DisplayErrorMessage(val message: String) : OneShotAction()
    }

    abstract fun onButtonClicked(isChangingStoreSelected: Boolean)
}
