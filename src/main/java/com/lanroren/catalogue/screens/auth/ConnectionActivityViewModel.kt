/*
 * Defines the contract for a login screen's view model. Subclasses expose a loading flag and a
 * stream of single-use UI events as LiveData, and implement the sign-in, Smart Lock and
 * password-reset entry points the screen calls.
 */
package com.lanroren.catalogue.screens.auth

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.auth.api.credentials.Credential

abstract class ConnectionActivityViewModel : ViewModel() {

    /**
     * Each subtype is one UI event for the screen to act on. The object subtypes carry no data.
     */
    sealed class OneShotAction {
        data class DisplayError(val message: String): OneShotAction()
        data class DisplaySuccessMessage(val message: String): OneShotAction()
        data class DisplayDefinitivePasswordActivity(val isExpired: Boolean, val isTemporary: Boolean): OneShotAction()
        data class DisplayMissingInputs(val isMailOrFidMissing: Boolean, val isPasswordMissing: Boolean): OneShotAction()
        data class FillSmartLockCredentials(val credential: Credential): OneShotAction()
        object CloseLogin: OneShotAction()
        object DisplayMissingUserInformationScreen: OneShotAction()
        object DisplayAccountLockedDialog: OneShotAction()
    }

    abstract val isLoading : LiveData<Boolean>
    /**
     * LiveData keeps its last value, so an observer that subscribes later also receives the most
     * recent action.
     */
    abstract val oneShotAction : LiveData<OneShotAction>

    abstract fun manageSmartLockComponents(activity: Activity)
    abstract fun removeTokenPreferences()
    abstract fun connect(mailOrFid: String?, password: String?, activity: Activity)
    abstract fun onConnectPressed(mailOrFid: String?, password: String?, activity: Activity)
    abstract fun checkMissingInformation()
    abstract fun onResetPasswordClicked()
    abstract fun resetPassword(mail: String)


}
