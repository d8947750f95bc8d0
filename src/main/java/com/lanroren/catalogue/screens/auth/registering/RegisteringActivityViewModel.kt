/*
 * Defines the contract for a registration view model: subclasses of BaseViewModel expose state as
 * LiveData and take user input through the abstract callbacks. The view observes screen,
 * oneShotAction, isLoading and barcode and reacts to each value. The callback methods carry form
 * data, scanned barcodes and navigation requests back into the view model. Because Screen and
 * OneShotAction are sealed, a when over their subtypes can be exhaustive without an else branch.
 */
package com.lanroren.catalogue.screens.auth.registering

import android.app.Activity
import androidx.lifecycle.LiveData
import com.lanroren.catalogue.screens.base.BaseViewModel

abstract class RegisteringActivityViewModel : BaseViewModel() {

    /**
     * Every field is nullable, so a partly filled form can still be represented, and as a data
     * class it gets value equality and copy() for changing single fields.
     */
    data class UserPersonalInfo(
            val firstname: String?,
            val lastname: String?,
            val birthdate: String?,
            val mail: String?,
            val password: String?,
            val phone: String?,
            val mentorCode: String?,
            val fidCardId: String?,
            val hasMentor: Boolean?,
            val hasFidCard: Boolean?,
            val optinSms: Boolean?,
            val optinMail: Boolean?,
            val optinAdvertising: Boolean?
    )

    abstract val screen: LiveData<Screen>
    abstract val oneShotAction: LiveData<OneShotAction>
    /**
     * A plain nullable property rather than LiveData, so it is read directly and has no observers
     * to notify when it changes.
     */
    abstract val userPersonalInfo: UserPersonalInfo?
    abstract val userMail: String
    abstract val isLoading: LiveData<Boolean>
    abstract val barcode: LiveData<String>

    abstract fun onBackPress()

    abstract fun onUserInformationsCompleted(userPersonalInfo: UserPersonalInfo)

    abstract fun onUserFidelityCompleted(subscribeToFid: Boolean)

    abstract fun openBarcodeScanner()

    abstract fun onBarcodeReceived(barcode: String)

    abstract fun manageSmartLockComponents(activity: Activity)

    abstract fun openConnectionScreen(mail: String?)

    abstract fun isOpenedFromConnectionScreen(isFromLogin: Boolean)

    abstract fun tryToConnect()

    sealed class Screen {
        object RegisterScreen : Screen()
        object RegisterFidelityScreen : Screen()
        data class OpenMailConfirmation(val mail: String) : Screen()
        data class ConnectionScreen(val prefilledMail: String, val shouldLaunchActivity: Boolean) : Screen()
        object BarcodeScanner : Screen()
        data class DisplayDefinitivePasswordActivity(val isExpired: Boolean, val isTemporary: Boolean) : Screen()
    }

    sealed class OneShotAction {
        data class DisplayError(val errorMessage: String) : OneShotAction()
        data class DisplayAuthErrorDialog(val errorMessage: String?) : OneShotAction()
        data class CloseRegistering(val isCanceled: Boolean) : OneShotAction()
    }

}
