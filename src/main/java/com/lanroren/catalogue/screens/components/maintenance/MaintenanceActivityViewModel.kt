/*
 * Defines what a maintenance screen observes: maintenance state, loyalty card details and one-off
 * UI actions as LiveData, plus the click handlers that drive them.
 */
package com.lanroren.catalogue.screens.components.maintenance

import androidx.lifecycle.LiveData

import com.lanroren.catalogue.screens.base.BaseViewModel

abstract class MaintenanceActivityViewModel : BaseViewModel() {
    sealed class OneShotAction {
        data class OpenWebView(val url: String) : OneShotAction()
        object DisplayFidCard : OneShotAction()
        data class DisplayError(val message: String) : OneShotAction()
    }

    abstract val oneShotAction : LiveData<OneShotAction?>

    /**
     * Carries its own click callback, so the view can bind the button from this value alone.
     */
    data class FidInfos(val isFid: Boolean, val fidNumber : String, val onGooglePayRegisterClick: () -> Unit)
    abstract val fidInfo : LiveData<FidInfos?>

    abstract fun onDisplayCardClick()
    abstract val isMaintenance: LiveData<Boolean>
    abstract fun checkMaintenance()
    abstract fun onRetryClick()

}
