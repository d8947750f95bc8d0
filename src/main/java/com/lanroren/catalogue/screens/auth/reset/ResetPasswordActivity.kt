/*
 * Screen where the user enters and confirms a new password and submits it with the token carried
 * by the launching intent. onCreate inflates the layout, then subscribes to the view model's
 * streams for loading, one-shot actions, field errors, password requirements and button state, and
 * maps each onto views. Edits in both password fields and the validate click are forwarded back to
 * the view model, which produces those streams.
 */
package com.lanroren.catalogue.screens.auth.reset

import android.os.Bundle
import android.view.View
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ActivityResetPasswordBinding
import com.lanroren.catalogue.screens.auth.reset.ResetPasswordViewModel.FieldError.HttpError
import com.lanroren.catalogue.screens.auth.reset.ResetPasswordViewModel.FieldError.Password
import com.lanroren.catalogue.screens.auth.reset.ResetPasswordViewModel.OneShotAction.Close
import com.lanroren.catalogue.screens.auth.reset.ResetPasswordViewModel.OneShotAction.DisplayError
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.utils.SnackBarUtils
import com.lanroren.catalogue.utils.extensions.managePasswordValidationDrawable
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.setVisible
import org.koin.android.ext.android.inject

class ResetPasswordActivity : BaseActivityNoInjection() {

    /**
     * Resolved lazily from Koin on first access, which happens in onCreate.
     */
    private val viewModel: ResetPasswordViewModel by inject()
    /**
     * Assigned in onCreate before any observer or listener reads it; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityResetPasswordBinding

    companion object {
        /**
         * Key of the intent extra holding the reset token, read in onValidateClick.
         */
        const val TOKEN_EXTRA = "TOKEN_EXTRA"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the observers below are registered, because their callbacks all read
        // binding.
        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.loading.nonNullObserve(this) { isLoading ->
            binding.progressBar.setVisible(isLoading)
        }

        viewModel.oneShotAction.nonNullObserve(this) { action ->
            when (action) {
                is DisplayError -> {
                    SnackBarUtils.showFPTSnackBar(this, action.errorMessage, SnackBarUtils.LENGTH_LONG)
                }
                Close -> finish()
            }
        }

        viewModel.fieldError.nonNullObserve(this) { fieldError ->
            when (fieldError) {
                is Password -> {
                    // A null isValid falls back to whether the password field has text, so an
                    // empty field counts as invalid; a null message falls back to the
                    // mandatory-input string.
                    binding.inputLayoutPassword.manageInputValidity(
                        fieldError.isValid ?: binding.editTextPassword.text.isNullOrEmpty().not(),
                        fieldError.errorMessage ?: getString(R.string.connection_input_mandatory)
                    )
                }

                is HttpError -> {
                    // tvError is shown only when isValid is false; a null isValid hides it, while
                    // the message text is set either way.
                    setErrorText(fieldError.isValid?.not() ?: false, fieldError.errorMessage)
                }

                else -> {}
            }
        }

        viewModel.passwordRequirements.nonNullObserve(this) { requirements ->
            binding.apply {
                tvPasswordTextCaseRequirement.managePasswordValidationDrawable(
                    requirements.upperAndLowerCaseLetterOk,
                    this@ResetPasswordActivity
                )
                tvSpecialCharRequirement.managePasswordValidationDrawable(
                    requirements.specialCharacterOk,
                    this@ResetPasswordActivity
                )
                tvNumberRequirement.managePasswordValidationDrawable(
                    requirements.numberOk,
                    this@ResetPasswordActivity
                )
                tvLengthRequirement.managePasswordValidationDrawable(
                    requirements.lengthOk,
                    this@ResetPasswordActivity
                )
                tvPasswordError.text = requirements.errorMessage
                // Hidden when the message is null or empty, shown otherwise.
                tvPasswordError.setVisible(requirements.errorMessage.isNullOrEmpty().not())
            }
        }

        viewModel.isButtonEnabled.nonNullObserve(this) { enabled ->
            binding.btValidate.isEnabled = enabled
        }

        binding.inputLayoutPassword.setMandatoryInputListener(getString(R.string.connection_input_mandatory)) {
            // Null text is sent as an empty string, so the view model always receives a non-null
            // password.
            viewModel.onPasswordChanged(it?.toString() ?: "")
        }
        binding.inputLayoutConfirmationPassword.setMandatoryInputListener(getString(R.string.connection_input_mandatory)) {
            // The current password text is sent with the confirmation so the view model can
            // compare the two; a null confirmation is passed through as null.
            viewModel.onConfirmationPasswordChanged(binding.editTextPassword.text.toString(), it?.toString())
        }
        binding.btValidate.setOnClickListener { onValidateClick(it) }
    }

    private fun onValidateClick(view: View) {
        // Clears any error from a previous request before a new one starts.
        setErrorText(isVisible = false, errorMessage = null)
        // If the intent has no extras or no token, an empty string is sent instead.
        viewModel.onModifyPassword(
            token = intent.extras?.getString(TOKEN_EXTRA, "") ?: "",
            confirmPassword = binding.editTextConfirmationPassword.text?.toString(),
            newPassword = binding.editTextPassword.text?.toString()
        )
    }

    private fun setErrorText(isVisible: Boolean, errorMessage: String?) {
        binding.tvError.setVisible(isVisible)
        binding.tvError.text = errorMessage
    }
}
