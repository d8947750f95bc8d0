/*
 * Drives the fidelity-card subscription screen. Every emission of the user LiveData either closes
 * the screen, when the user already has a card, or republishes the connection state. The observer
 * is registered forever in init and removed in onCleared. The birth date and the switch state are
 * shared fields, and every change to either goes through updateButtonState to recompute whether
 * the validate button is enabled. subscribeToFid calls the service, refreshes the user and then
 * closes the screen, while toggling loading around the work and turning failures into an error
 * action.
 */
package com.lanroren.catalogue.screens.bibi.subscription

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.datamodel.auth.me.MeOutput
import com.lanroren.catalogue.datamodel.auth.me.parseUserBirthday
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.utils.error.ErrorHandler
import com.lanroren.catalogue.utils.extensions.safeMap
import com.lanroren.catalogue.utils.isAdult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Date

class FidelitySubscribeFragmentViewModelImpl(
    private val userBusinessModel: UserBusinessModel,
    private val fidelityBusinessModel: FidelityBusinessModel,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val services: Services,
    private val errorHandler: ErrorHandler,
) : FidelitySubscribeFragmentViewModel() {
    override val oneShotAction = MutableLiveData<OneShotAction?>()
    override val loading = MutableLiveData<Boolean>()
    /**
     * When bibiInfos is null, this still emits an Advantage, with all three wordings null.
     */
    override val advantage =
        fidelityBusinessModel.bibiInfos.safeMap { bibiInfos ->
            Advantage(
                bibiInfos?.eurosWording,
                bibiInfos?.percentageWording,
                bibiInfos?.giftWording,
            )
        }

    /**
     * Mirrors the switch. It is only updated through onSwitchChanged, and it starts unchecked, so
     * the button stays disabled until the user toggles it.
     */
    private var isChecked: Boolean = false
    private var userBirthDate: Date? = null
    override val isValidateButtonEnabled = MutableLiveData<Boolean>()

    override val isConnected = MutableLiveData<Boolean>()

    /**
     * On the card-exists branch, isConnected is not reposted. The birth date is read from the user
     * only while none is stored, so later user emissions never overwrite a date chosen through
     * setBirthday.
     */
    private val userObserver =
        Observer<MeOutput?> {
            if (userBusinessModel.isFidelityCardExistant) {
                oneShotAction.postValue(OneShotAction.CloseWithSuccess)
            } else {
                isConnected.postValue(userBusinessModel.isConnected)
            }

            if (userBirthDate == null) {
                userBirthDate = it?.let { meOutput -> meOutput.parseUserBirthday() }
            }
        }

    /**
     * The button starts disabled. observeForever is not tied to a lifecycle, which is why
     * onCleared must remove the observer.
     */
    init {
        isConnected.postValue(userBusinessModel.isConnected)
        userBusinessModel.me.observeForever(userObserver)
        isValidateButtonEnabled.postValue(false)
    }

    private fun updateButtonState() {
        val birthDate = userBirthDate
        // Example: checked with an adult date gives true. Checked with no date, or unchecked with
        // any date, gives false.
        val shouldBeEnabled = isChecked && birthDate != null && birthDate.isAdult()
        isValidateButtonEnabled.postValue(shouldBeEnabled)
    }

    override fun getBirthday(): Date? = userBirthDate

    /**
     * A null value keeps the stored date but still recomputes the button. A minor date is stored
     * and the minor label is shown, but it is not sent to the server.
     */
    override fun setBirthday(value: Date?) {
        value?.let {
            userBirthDate = it
            if (!it.isAdult()) {
                oneShotAction.postValue(
                    OneShotAction.DisplayMinorLabel(true),
                )
            } else {
                oneShotAction.postValue(
                    OneShotAction.DisplayMinorLabel(false),
                )
                viewModelScope.launch {
                    try {
                        // Only the birth date is passed, with every other field null. A failure is
                        // just logged, so the UI keeps the local date.
                        userBusinessModel.editInfos(null, null, null, it, null)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        }
        updateButtonState()
    }

    override fun onCleared() {
        userBusinessModel.me.removeObserver(userObserver)
        super.onCleared()
    }

    override fun onSwitchChanged(isChecked: Boolean) {
        this.isChecked = isChecked
        updateButtonState()
    }

    /**
     * Sends one of three page events. The subscription flow gets the account page, and otherwise
     * the page depends on whether the user is connected.
     */
    override fun sendPianoEvent(isFromSubscription: Boolean, uriToSend: Uri?) {
        if (isFromSubscription) {
            pianoAnalyticsManager.sendPianoPageDisplayEvent(
                "compte",
                pageChapter2 = "compte_inscription_fid",
                page = "compte_inscription_fid",
                pageType = "compte",
                previousUrl = uriToSend?.toString(),
            )
        } else {
            if (userBusinessModel.isConnected) {
                pianoAnalyticsManager.sendPianoPageDisplayEvent(
                    "programme-fid",
                    pageChapter2 = "fid_connecte_sans-fid",
                    page = "fid_connecte_sans-fid",
                    pageType = "bibi",
                    previousUrl = uriToSend?.toString(),
                )
            } else {
                pianoAnalyticsManager.sendPianoPageDisplayEvent(
                    "programme-fid",
                    pageChapter2 = "fid_non-connecte_sans-fid",
                    page = "fid_non-connecte_sans-fid",
                    pageType = "bibi",
                    previousUrl = uriToSend?.toString(),
                )
            }
        }
    }

    override fun subscribeToFid() {
        // postValue is used throughout because this work runs on the IO dispatcher, off the main
        // thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                loading.postValue(true)
                try {
                    services.subscribeToFid()
                    // The user is refreshed before closing, so observers of me see the new card
                    // state.
                    userBusinessModel.me.launchUpdate(true)
                    oneShotAction.postValue(OneShotAction.CloseWithSuccess)
                } catch (e: Exception) {
                    Timber.e(e)
                    oneShotAction.postValue(
                        OneShotAction.DisplayError(
                            errorHandler.handleError(e).reason,
                        ),
                    )
                }
            } finally {
                // The finally block clears loading on success, on a handled error and on
                // cancellation alike.
                loading.postValue(false)
            }
        }
    }
}
