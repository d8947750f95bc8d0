/*
 * Declares the contract for a password-reset view model: the screen reports password edits and the
 * submit action, and observes LiveData for requirement checks, button state, field errors, loading
 * and single events such as showing an error or closing.
 */
package com.lanroren.catalogue.screens.auth.reset

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class ResetPasswordViewModel : ViewModel() {

    abstract val passwordRequirements: LiveData<PasswordRequirements>
    abstract val isButtonEnabled: LiveData<Boolean>
    abstract val oneShotAction: LiveData<OneShotAction>
    abstract val fieldError: LiveData<FieldError>
    abstract val loading: LiveData<Boolean>

    abstract fun onPasswordChanged(
        password: String,
    )

    abstract fun onConfirmationPasswordChanged(
        password: String,
        confirmation: String?,
    )

    /**
     * Receives the token together with both entries; either entry may be null, so implementations
     * must handle missing input.
     */
    abstract fun onModifyPassword(
        token: String,
        newPassword: String?,
        confirmPassword: String?,
    )

    /**
     * Each flag reports one rule checked against the current password; errorMessage stays null
     * unless set.
     */
    data class PasswordRequirements(
        val lengthOk: Boolean,
        val upperAndLowerCaseLetterOk: Boolean,
        val numberOk: Boolean,
        val specialCharacterOk: Boolean,
        val errorMessage: String? = null
    )

    sealed class OneShotAction {

        data class DisplayError(
            val errorMessage: String,
        ) : OneShotAction()

        object Close : OneShotAction()
    }

    sealed class FieldError {
        data class HttpError(
            val isValid: Boolean?,
            val errorMessage: String?,
        ) : FieldError()

        data class Password(
            val isValid: Boolean?,
            val errorMessage: String?,
        ) : FieldError()
    }
}
