/*
 * Checks a new password and its confirmation as the user types, then sends a reset request with a
 * token. The two change handlers share the stored confirmationPassword. The confirmation handler
 * saves it, and later password edits are compared against that saved value. Each edit posts
 * requirement flags, a field error and the button state through LiveData. onModifyPassword runs
 * the request on the IO dispatcher and reports success, a 400 field error or a general error,
 * using postValue so background updates reach observers.
 */
package com.lanroren.catalogue.screens.auth.reset

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.utils.error.ErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException

class ResetPasswordViewModelImpl(
    private val connexionBusinessModel: ConnexionBusinessModel,
    private val errorHandler: ErrorHandler,
    private val applicationContext: Context
) : ResetPasswordViewModel() {
    companion object {
        private const val PASSWORD_MIN_LENGTH = 8
        private const val PASSWORD_MAX_LENGTH = 40
        /**
         * Matches only letters, digits and spaces, so any other character counts as special; an
         * empty string matches, so it never has special characters.
         */
        private val alphaNumericalRegex = "[a-zA-Z0-9 ]*".toRegex()
    }

    /**
     * Holds the last confirmation received; it stays null until onConfirmationPasswordChanged
     * runs, so until then password edits skip the match error.
     */
    private var confirmationPassword: String? = null

    override val oneShotAction: MutableLiveData<OneShotAction> = MutableLiveData()
    override val passwordRequirements: MutableLiveData<PasswordRequirements> = MutableLiveData()
    override val fieldError: MutableLiveData<FieldError> = MutableLiveData()
    override val isButtonEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    override val loading: MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        // Posts all four requirements as unmet with no message, so the checklist shows before any
        // input.
        passwordRequirements.postValue(PasswordRequirements(false, false, false, false, null))
    }

    override fun onPasswordChanged(password: String) {

        var errorPasswordMessage: String? = null
        // Example: "aaaB1!xy" trips this but "aabB1!xy" does not; passwords shorter than three
        // characters never do.
        val firstsCharsEqual =
            password.length >= 3 && (password[0] == password[1] && password[0] == password[2])
        val firstCharIsInvalid =
            password.isNotEmpty() && (password[0] == '?' || password[0] == '!')
        val isLengthValid = password.length in PASSWORD_MIN_LENGTH..PASSWORD_MAX_LENGTH
        val hasUpperAndLowerCase = password.any { it.isUpperCase() } && password.any { it.isLowerCase() }
        val hasDigits = password.any { it.isDigit() }
        val containsSpecialCharacters = !alphaNumericalRegex.matches(password)


        // Only the first matching case yields a message, so "???" reports repeated characters
        // rather than the invalid first character; a too-short password gets no message here, only
        // isLengthValid false.
        errorPasswordMessage = when {
            firstsCharsEqual -> applicationContext.getString(R.string.register_password_invalid_firsts_char)
            firstCharIsInvalid -> applicationContext.getString(R.string.register_password_invalid_special_char)
            password.length > PASSWORD_MAX_LENGTH -> applicationContext.getString(R.string.register_password_too_long_error)
            else -> null
        }
        // The match error is posted only once both fields have text, so typing the first password
        // alone never flags a mismatch.
        if (password.isNotEmpty() && !confirmationPassword.isNullOrEmpty()) {
            val booleanMessagePair = isBothPasswordsIdentical(password)
            fieldError.postValue(
                FieldError.Password(
                    booleanMessagePair.first,
                    booleanMessagePair.second
                )
            )
        }

        this.passwordRequirements.postValue(
            PasswordRequirements(
                isLengthValid, hasUpperAndLowerCase,
                hasDigits, containsSpecialCharacters, errorPasswordMessage
            )
        )
        // A blank confirmation makes isBothPasswordsIdentical return false, so the button stays
        // disabled until a matching confirmation exists.
        this.isButtonEnabled.postValue(
            isPasswordValid(password) &&
                    isBothPasswordsIdentical(password).first
        )
    }


    override fun onConfirmationPasswordChanged(password: String, confirmation: String?) {

        this.confirmationPassword = confirmation

        val booleanMessagePair = this.isBothPasswordsIdentical(password)
        this.fieldError.postValue(
            FieldError.Password(
                if (password.isEmpty()) true else booleanMessagePair.first,
                booleanMessagePair.second
            )
        )
        this.isButtonEnabled.postValue(
            isPasswordValid(password) &&
                    isBothPasswordsIdentical(password).first
        )


    }

    /**
     * Returns the match flag and its message; a null or blank confirmation gives false with the
     * mandatory-input message, otherwise the message is always the mismatch label and the flag
     * decides whether it applies.
     */
    private fun isBothPasswordsIdentical(password: String): Pair<Boolean, String> {
        return if (confirmationPassword.isNullOrBlank()) {
            Pair(
                false,
                applicationContext.getString(R.string.connection_input_mandatory)
            )

        } else {
            Pair(
                password == this.confirmationPassword,
                applicationContext.getString(R.string.register_confirmation_password_error_label)

            )
        }

    }

    /**
     * Applies the same rules as onPasswordChanged, all combined: "Abcdef1!" is 8 characters with
     * mixed case, a digit and a special character, so it passes, while "!Abcdef1" fails on its
     * first character.
     */
    private fun isPasswordValid(password: String): Boolean {
        return if (password.isEmpty()) false
        else {

            val firstsCharsEqual =
                password.length >= 3 && (password[0] == password[1] && password[0] == password[2])
            val firstCharIsInvalid =
                password.isNotEmpty() && (password[0] == '?' || password[0] == '!')
            val isLengthValid = password.length in PASSWORD_MIN_LENGTH..PASSWORD_MAX_LENGTH
            val hasUpperAndLowerCase = password.any { it.isUpperCase() } && password.any { it.isLowerCase() }
            val hasDigits = password.any { it.isDigit() }
            val containsSpecialCharacters = !alphaNumericalRegex.matches(password)
            return isLengthValid && hasUpperAndLowerCase && hasDigits && containsSpecialCharacters &&
                    !(firstsCharsEqual || firstCharIsInvalid)
        }

    }

    override fun onModifyPassword(token: String, password: String?, confirmationPassword: String?) {

        // Only checks that both values are present; the password rules are not rechecked here.
        if (password.isNullOrEmpty() || confirmationPassword.isNullOrEmpty()) {
            val errorMessage = applicationContext.getString(R.string.input_missing)
            oneShotAction.postValue(OneShotAction.DisplayError(errorMessage))

        } else {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // The finally block clears loading after both success and failure.
                    loading.postValue(true)
                    connexionBusinessModel.resetPassword(token, password, confirmationPassword)
                    oneShotAction.postValue(OneShotAction.Close)
                } catch (exception: Exception) {
                    val errorInformations = errorHandler.handleError(exception)
                    // A 400 shows the reason inline as a field error prefixed with a warning sign;
                    // every other failure, including non-HTTP exceptions, becomes a one-shot
                    // error.
                    if (exception is HttpException && exception.code() == 400) {
                        fieldError.postValue(FieldError.HttpError(false, "⚠ ${errorInformations.reason}"))
                    } else {
                        oneShotAction.postValue(OneShotAction.DisplayError(errorInformations.reason))
                    }
                } finally {
                    loading.postValue(false)
                }
            }
        }

    }
}
