/*
 * Backs the registration mail-confirmation screen. On creation it sends page and registration-step
 * analytics and starts with loading off. Resending first checks the address, then calls the API in
 * a coroutine on the IO dispatcher, switching loading on around the call. The screen receives the
 * outcome as a one-shot success or error action.
 */
package com.lanroren.catalogue.screens.auth.registering

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.network.services.LanrorenAPIService
import com.lanroren.catalogue.network.services.MailConfirmationInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class RegisterMailValidationViewModelImpl(
    private val lanrorenAPIService: LanrorenAPIService,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val kdataTaggingManager: KdataTaggingManager,
    private val applicationContext: Context
) : RegisterMailValidationViewModel() {

    /**
     * Carries single events for the screen: an error message, or confirmation that the mail was
     * resent.
     */
    override val oneShotAction: MutableLiveData<OneShotAction> = MutableLiveData<OneShotAction>()

    override val isLoading: MutableLiveData<Boolean> = MutableLiveData()

    init {
        pianoAnalyticsManager.sendPianoPageDisplayEvent(
            "compte",
            "compte_inscription_confirmation",
            "compte_inscription_confirmation",
            "compte"
        )
        pianoAnalyticsManager.sendRegisteringScreenEvent(9)
        // kdata
        kdataTaggingManager.onPreRegisterKdata(3)
        isLoading.postValue(false)
    }

    override fun resendMailConfirmation(mail: String?) {
        // An empty address is rejected like null: the generic error is posted and no request is
        // made.
        if (mail.isNullOrEmpty()) {
            Timber.e("Error : mail must not be null")
            oneShotAction.postValue(
                OneShotAction.DisplayError(
                    applicationContext.getString(R.string.unknown_error_message)
                )
            )
            return
        }

        // Values are set with postValue because this coroutine runs off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            isLoading.postValue(true)
            try {
                lanrorenAPIService.resendConfirmationMail(MailConfirmationInput(mail))
                oneShotAction.postValue(OneShotAction.DisplaySuccessfullRetry)
            } catch (e: Exception) {
                Timber.e(e)
                oneShotAction.postValue(
                    OneShotAction.DisplayError(
                        applicationContext.getString(R.string.unknown_error_message)
                    )
                )
            } finally {
                // Loading is cleared in finally, so it is switched off after both success and
                // failure.
                isLoading.postValue(false)
            }
        }
    }
}
