/*
 * Declares the contract for a change-password screen: observable loading, button, requirement and
 * one-shot action state, plus two calls, one made on each input change and one on save.
 */
package com.lanroren.catalogue.screens.account.editprofile

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lanroren.catalogue.screens.auth.registering.RegisteringFragmentViewModel

abstract class EditPasswordActivityViewModel : ViewModel() {

    abstract val loading: LiveData<Boolean>
    abstract val oneShotAction: LiveData<OneShotAction>
    abstract val passwordRequirements: LiveData<RegisteringFragmentViewModel.PasswordRequirements>
    abstract val isButtonEnabled: LiveData<Boolean>

    abstract fun onInputChanged(oldPassword: String?, newPassword: String?)
    abstract fun savePassword(oldPassword: String?, newPassword: String?, activity: Activity)

    /**
     * Events the screen consumes once: DisplayError carries the text to show and Finish closes the
     * flow.
     */
    sealed class OneShotAction {
        data class DisplayError(val message: String) : OneShotAction()
        object Finish : OneShotAction()
    }

    data class PasswordRequirements(
        val lengthOk: Boolean,
        val upperAndLowerCaseLetterOk: Boolean,
        val numberOk: Boolean,
        val specialCharacterOk: Boolean,
        val errorMessage: String? = null
    )
}
