/*
 * Backs the notification and tracking settings screen. At construction it posts defaults, then
 * stored preferences and the cached user's values, onto the toggles. Each setter posts the new
 * value at once and then stores it in one of three ways: a server user edit through updateUser for
 * SMS, e-mail and the relevanc block; SharedPreferences for search and Miam tracking; or the user
 * business model for marketing and e-commerce. updateUser runs on an IO coroutine and raises the
 * loading flag around the request.
 */
package com.lanroren.catalogue.screens.account.pushsettings

import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.lifecycle.LiveData

import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.miam.MiamManager
import com.lanroren.catalogue.datamodel.auth.UserInput
import com.lanroren.catalogue.datamodel.auth.toUserInput
import com.lanroren.catalogue.datamodel.auth.me.MeOutput
import com.lanroren.catalogue.network.services.Services

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

import timber.log.Timber

/**
 * Keys for the two tracking flags that are kept only on the device. The defaults read in init
 * differ: search tracking is off and Miam tracking is on.
 */
private const val PREFERENCE_SEARCH_TRACKING = "PREFERENCE_SEARCH_TRACKING"
private const val PREFERENCE_MIAM_TRACKING = "PREFERENCE_MIAM_TRACKING"

class PushSettingsViewModelImpl(
    private val connexionBusinessModel: ConnexionBusinessModel,
    private val userBusinessModel: UserBusinessModel,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val insiderManager: InsiderManager,
    private val services: Services,
    private val sharedPreferences: SharedPreferences,
    private val miamManager: MiamManager,
) : PushSettingsViewModel(), KoinComponent {

    init {
        pianoAnalyticsManager.sendAccountNotificationScreenEvent()
        // These defaults give the three toggles a value when no user is loaded. postSavedOptIns
        // then posts again, and the later post replaces the earlier one.
        optinSMS.postValue(false)
        optinEmail.postValue(false)
        blockRevelanc.postValue(false)
        searchTracking.postValue(sharedPreferences.getBoolean(PREFERENCE_SEARCH_TRACKING, false))
        miamTracking.postValue(sharedPreferences.getBoolean(PREFERENCE_MIAM_TRACKING, true))

        postSavedOptIns()
        optinMarketing.postValue(userBusinessModel.optinMarketing)
        optinECommerce.postValue(userBusinessModel.optinECommerce)
    }

    /**
     * Posts the cached user's SMS, e-mail and partner values to their toggles; without a loaded
     * user nothing is posted.
     */
    private fun postSavedOptIns() {
        userBusinessModel.me.value?.let { me ->
            optinSMS.postValue(me.isOptInSms)
            optinEmail.postValue(me.isOptInMail)
            blockRevelanc.postValue(me.isBlockRelevanc)
        }
    }

    /**
     * Sends the cached user, changed by update, to the server. onUpdated is applied to the cached
     * user only when the response state is "ok". Without a cached user nothing is sent, and the
     * toggle keeps the value already posted.
     */
    private fun updateUser(
        update: (UserInput) -> UserInput,
        onUpdated: (MeOutput) -> Unit
    ) {
        userBusinessModel.me.value?.toUserInput()?.let { input ->
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    loading.postValue(true)
                    val userInput = update(input)
                    val error = services.editUser(userInput)
                    if (error.state == "ok") {
                        // The lambda changes the cached user in place and hands back the same
                        // instance as the new data.
                        userBusinessModel.me.editData { me ->
                            if (me != null) {
                                onUpdated(me)
                            }
                            me
                        }
                    }
                } catch (exception: Exception) {
                    Timber.e(exception)
                    // Nothing was saved: the toggles show again the cached user's values.
                    postSavedOptIns()
                } finally {
                    loading.postValue(false)
                }
            }
        }
    }

    override val isConnected: LiveData<Boolean> = connexionBusinessModel.connected

    /**
     * The toggle and the Insider SMS flag change before the server answers. A failed request
     * resets only the toggle.
     */
    override fun setOptinSMS(optin: Boolean) {
        optinSMS.postValue(optin)
        insiderManager.updateSmsOptin(optin)
        updateUser(
            { it.copy(optInSms = optin) },
            { it.isOptInSms = optin }
        )
    }

    override fun setOptinEmail(optin: Boolean) {
        optinEmail.postValue(optin)
        insiderManager.updateEmailOptin(optin)
        updateUser(
            { it.copy(optInMail = optin) },
            { it.isOptInMail = optin }
        )
    }

    override fun setBlockRevelanc(block: Boolean) {
        blockRevelanc.postValue(block)
        updateUser(
            { it.copy(blockRelevanc = block) },
            { it.isBlockRelevanc = block }
        )
    }

    /**
     * Kept only on the device: there is no server call and no loading flag.
     */
    override fun setSearchTracking(optin: Boolean) {
        searchTracking.postValue(optin)
        sharedPreferences.edit {
            putBoolean(PREFERENCE_SEARCH_TRACKING, optin)
        }
    }

    override fun setMiamTracking(optin: Boolean) {
        miamTracking.postValue(optin)
        miamManager.updateProfilingAllowed(optin)
        sharedPreferences.edit {
            putBoolean(PREFERENCE_MIAM_TRACKING, optin)
        }
    }

    /**
     * This uses value, not postValue, so this setter and setOptinECommerce must be called on the
     * main thread. The business model then keeps the choice.
     */
    override fun setOptinMarketing(optin: Boolean) {
        optinMarketing.value = optin
        userBusinessModel.updateOptinMarketing(optin)
    }

    override fun setOptinECommerce(optin: Boolean) {
        optinECommerce.value = optin
        userBusinessModel.optinECommerce = optin
    }
}
