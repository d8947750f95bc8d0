/*
 * Defines what the mail-validation screen relies on: one-shot actions for a resend success or an
 * error, a loading flag, and a resend request for an address.
 */
package com.lanroren.catalogue.screens.auth.registering

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class RegisterMailValidationViewModel : ViewModel() {

    sealed class OneShotAction {
        object DisplaySuccessfullRetry : OneShotAction()
        data class DisplayError(val message: String) : OneShotAction()
    }

    abstract val oneShotAction: LiveData<OneShotAction>
    abstract val isLoading: LiveData<Boolean>

    abstract fun resendMailConfirmation(mail: String?)
}
