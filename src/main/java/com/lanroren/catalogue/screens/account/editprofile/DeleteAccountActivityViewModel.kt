/*
 * Contract between the delete-account screen and its logic: one tap entry point, a loading flag,
 * and a sealed set of one-shot outcomes that the screen handles exhaustively in a when.
 */
package com.lanroren.catalogue.screens.account.editprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class DeleteAccountActivityViewModel : ViewModel() {

    abstract val oneShotAction: LiveData<OneShotAction>
    abstract val loading: LiveData<Boolean>

    abstract fun onDeleteUserTap()

    sealed class OneShotAction {
        object DisplayMessageDeletedUserSuccess : OneShotAction()
        data class DisplayErrorMessage(val message: String) : OneShotAction()
    }
}
