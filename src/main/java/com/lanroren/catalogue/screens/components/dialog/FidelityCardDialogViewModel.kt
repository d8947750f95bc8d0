/*
 * Declares what the fidelity card dialog reads: an optional card number, a LiveData of one-shot
 * error or browser actions, and the Google Pay click handler.
 */
package com.lanroren.catalogue.screens.components.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class FidelityCardDialogViewModel: ViewModel() {

    sealed class OneShotAction {
        data class DisplayError(val message: String): OneShotAction()
        data class OpenWebBrowser(val url: String): OneShotAction()
    }

    abstract val fidNumber: String?

    abstract val oneShotAction: LiveData<OneShotAction>

    abstract fun onGooglePayRegisterClick()
}
