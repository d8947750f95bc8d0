/*
 * Declares an abstract view model contract that exposes LiveData for advantage wording, loading,
 * connection state, validate-button enablement and one-shot actions, plus calls for the birthday,
 * the switch, subscribing and sending a Piano event.
 */
package com.lanroren.catalogue.screens.bibi.subscription

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import java.util.Date

abstract class FidelitySubscribeFragmentViewModel : ViewModel() {

    abstract fun getBirthday(): Date?
    abstract fun setBirthday(value: Date?)
    abstract val advantage: LiveData<Advantage?>

    abstract val loading: LiveData<Boolean>

    abstract val oneShotAction: LiveData<OneShotAction?>

    abstract val isConnected: LiveData<Boolean>

    abstract val isValidateButtonEnabled: LiveData<Boolean>

    abstract fun subscribeToFid()
    abstract fun onSwitchChanged(isChecked: Boolean)
    abstract fun sendPianoEvent(isFromSubscription: Boolean, uriToSend: Uri?)

    data class Advantage(
            val eurosWording: String?,
            val percentageWording: String?,
            val giftWording: String?
    )

    /**
     * A closed set of single events: show an error message, toggle the minor label, or close after
     * success.
     */
    sealed class OneShotAction {
        data class DisplayError(val message: String) : OneShotAction()
        data class DisplayMinorLabel(val show: Boolean) : OneShotAction()
        object CloseWithSuccess : OneShotAction()
    }
}
