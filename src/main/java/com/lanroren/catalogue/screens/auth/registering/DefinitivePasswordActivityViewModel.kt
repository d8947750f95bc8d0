/*
 * Declares the contract a password-setting screen uses: the screen calls initView, onValidate and
 * resetPassword, and implementations publish their results through the LiveData properties.
 */
package com.lanroren.catalogue.screens.auth.registering

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class DefinitivePasswordActivityViewModel: ViewModel(){

    /**
     * Implementations receive both flags here and can pick the ViewState from them.
     */
    abstract fun initView(isExpired: Boolean, isTemporary: Boolean)
    abstract fun onValidate(newPassword: String?, oldPassword: String?)
    abstract fun resetPassword(mail: String?)
    abstract val oneShotAction : LiveData<OneShotAction>
    abstract val viewState : LiveData<ViewState>
    abstract val helpDialogView : LiveData<HelpDialogView>
    abstract val isLoading : LiveData<Boolean>
    abstract val userMail: String?

    sealed class OneShotAction {
        // Close carries no data, so one shared object serves every emission.
        object Close : OneShotAction()
        data class DisplaySuccessMessage(val message: String) : OneShotAction()
        data class DisplayErrorMessage(val message: String) : OneShotAction()
    }

    data class ViewState(
        val title: String,
        val subtitle: String?,
        val isCloseVisible: Boolean
    )

    data class HelpDialogView(
        val title: String,
        val content: String
    )
}
