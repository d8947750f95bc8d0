/*
 * Holds the observable state of a notification and tracking settings screen: one MutableLiveData
 * per toggle plus a loading flag. Each toggle has an open setter whose base body does nothing, so
 * a subclass decides how a change is shown and stored.
 */
package com.lanroren.catalogue.screens.account.pushsettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class PushSettingsViewModel : ViewModel() {
    /**
     * Connection state has no default here; every subclass must supply its own LiveData.
     */
    abstract val isConnected: LiveData<Boolean>

    open fun setOptinSMS(optin: Boolean) {}
    val optinSMS = MutableLiveData<Boolean>()

    open fun setOptinEmail(optin: Boolean) {}
    val optinEmail = MutableLiveData<Boolean>()

    open fun setBlockRevelanc(block: Boolean) {}
    val blockRevelanc = MutableLiveData<Boolean>()

    open fun setSearchTracking(optin: Boolean) {}
    val searchTracking = MutableLiveData<Boolean>()

    open fun setMiamTracking(optin: Boolean) {}
    val miamTracking = MutableLiveData<Boolean>()

    open fun setOptinMarketing(optin: Boolean) {}
    val optinMarketing = MutableLiveData<Boolean>()

    open fun setOptinECommerce(optin: Boolean) {}
    val optinECommerce = MutableLiveData<Boolean>()

    val loading = MutableLiveData<Boolean>()

}
