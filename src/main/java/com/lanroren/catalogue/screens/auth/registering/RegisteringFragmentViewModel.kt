/*
 * Defines the contract between the registration screen and its state holder. The screen sends each
 * field edit or verification request through the abstract input methods, and implementations
 * answer by posting to the LiveData outputs. Validation results reach the view in two ways:
 * directly, as a Pair of a validity flag and an optional message, or through observed FieldError,
 * BirthdateValidity and PasswordRequirements values. OneShotAction, ViewToScroll and FieldError
 * are sealed, so a when over them can be exhaustive. Completeness checks use the UserPersonalInfo
 * type nested in RegisteringActivityViewModel.
 */
package com.lanroren.catalogue.screens.auth.registering

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class RegisteringFragmentViewModel : ViewModel() {

    // region IN
    abstract fun onProgressionUpdated(nbItemFilled: Int)
    abstract fun onPasswordChanged(password: String)
    abstract fun onConfirmationPasswordChanged(password: String, confirmation: String?)
    abstract fun onPhoneChanged(phone: String?)
    abstract fun onBirthdateChanged(birthDate: String?)
    abstract fun verifyMail(mail: String?)
    /**
     * The default false applies to calls made through this abstract type, because overriding
     * implementations inherit it and cannot declare their own.
     */
    abstract fun verifyMentorCode(mentorCode: String?, forceValidation: Boolean = false)
    abstract fun verifyFid(fidCardId: String?)
    abstract fun onInvalidMentorAccepted(mail: String)
    /**
     * Each of these checks returns a Pair: first whether the value passes, then a message that may
     * be null.
     */
    abstract fun isBothPasswordsIdentical(password: String): Pair<Boolean, String?>
    abstract fun isPhoneValid(phone: String?): Pair<Boolean, String?>
    abstract fun isPasswordValid(password: String): Pair<Boolean, String?>
    abstract fun areUserInfoCompleted(userPersonalInfo: RegisteringActivityViewModel.UserPersonalInfo): Boolean
    abstract fun generateUserInfosDebug(): RegisteringActivityViewModel.UserPersonalInfo? // Only for debug
    // endregion IN

    // region OUT
    abstract val progression: LiveData<Int>
    abstract val oneShotAction: LiveData<OneShotAction>
    abstract val mentorSuccessText: LiveData<String>
    abstract val isLoading: LiveData<Boolean>
    abstract val viewToScroll: LiveData<ViewToScroll>
    abstract val fieldError: LiveData<FieldError>
    abstract val birthdateValidity: LiveData<BirthdateValidity>
    abstract val advantagesDrawables: LiveData<List<Drawable>>
    abstract val passwordRequirements: LiveData<PasswordRequirements>
    // endregion OUT

    /* Data class */

    data class PasswordRequirements(
        val lengthOk: Boolean,
        val upperAndLowerCaseLetterOk: Boolean,
        val numberOk: Boolean,
        val specialCharacterOk: Boolean,
        val errorMessage: String? = null
    )

    /**
     * dateValid is nullable, which gives it a third state besides valid and invalid, and it is
     * tracked separately from whether the error message is visible.
     */
    data class BirthdateValidity(val dateValid: Boolean?, val errorMessageVisible: Boolean)

    /* Sealed class */

    sealed class OneShotAction {
        // Reports every failing field in a single action, reusing the FieldError types.
        data class ShowAllFieldsError(val fields: List<FieldError>) : OneShotAction()
        data class OpenExistingAccountDialog(val mail: String) : OneShotAction()
        data class DisplayError(val errorMessage: String) : OneShotAction()
        object OpenInvalidMentorDialog : OneShotAction()
    }

    sealed class ViewToScroll {
        object Firstname : ViewToScroll()
        object Lastname : ViewToScroll()
        object Mail : ViewToScroll()
        object Password : ViewToScroll()
        object ConfirmationPassword : ViewToScroll()
        object Phone : ViewToScroll()
        object Birthdate : ViewToScroll()
        object MentorCode : ViewToScroll()
        object FidCard : ViewToScroll()
        object OptIn : ViewToScroll()
    }

    /**
     * Firstname, Lastname and OptIn carry no data, while every other field carries a nullable
     * validity flag and an optional error message.
     */
    sealed class FieldError {
        object Firstname : FieldError()
        object Lastname : FieldError()
        data class Mail(val isValid: Boolean?, val errorMessage: String?) : FieldError()
        data class Password(val isValid: Boolean?, val errorMessage: String?) : FieldError()
        data class ConfirmationPassword(val isValid: Boolean?, val errorMessage: String?) :
            FieldError()

        data class Phone(val isValid: Boolean?, val errorMessage: String?) : FieldError()
        data class Birthdate(val isValid: Boolean?, val errorMessage: String?) : FieldError()
        object OptIn : FieldError()
        data class MentorCode(val isValid: Boolean?, val errorMessage: String?) : FieldError()
        data class FidCard(val isValid: Boolean?, val errorMessage: String?) : FieldError()
    }

}
