/*
 * Screen for changing the account password: onCreate inflates a view binding, then mirrors the
 * view model's LiveData (loading, one-shot actions, password requirement checks, button state)
 * into the views. Each edit to either password field sends both current texts to onInputChanged,
 * and the validate button passes them to savePassword. A Finish action returns RESULT_OK to the
 * caller. The binding is assigned before any observer or listener reads it, so inflation must stay
 * first.
 */
package com.lanroren.catalogue.screens.account.editprofile

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ActivityEditPasswordBinding
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.utils.extensions.displayError
import com.lanroren.catalogue.utils.extensions.managePasswordValidationDrawable
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.setVisible
import com.google.android.material.textfield.TextInputEditText
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditPasswordActivity : BaseActivityNoInjection() {

    private val viewModel: EditPasswordActivityViewModel by viewModel()

    /**
     * Set in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityEditPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.loading.nonNullObserve(this) { displayed ->
            binding.progressBar.setVisible(displayed)
        }

        // Finish sets RESULT_OK before finishing so the launching screen gets a success result
        // instead of the default RESULT_CANCELED.
        viewModel.oneShotAction.nonNullObserveConsume(this) { action ->
            when (action) {
                is EditPasswordActivityViewModel.OneShotAction.DisplayError -> displayError(action.message)
                EditPasswordActivityViewModel.OneShotAction.Finish -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }

        // Each requirement flag drives one checklist row's drawable. The error message below
        // controls three things: the error text, its visibility and the field outline color.
        viewModel.passwordRequirements.nonNullObserve(this) { passwordRequirements ->
            binding.tvPasswordTextCaseRequirement.managePasswordValidationDrawable(
                passwordRequirements.upperAndLowerCaseLetterOk,
                this
            )
            binding.tvSpecialCharRequirement.managePasswordValidationDrawable(passwordRequirements.specialCharacterOk, this)
            binding.tvNumberRequirement.managePasswordValidationDrawable(passwordRequirements.numberOk, this)
            binding.tvLengthRequirement.managePasswordValidationDrawable(passwordRequirements.lengthOk, this)
            binding.tvPasswordError.text = passwordRequirements.errorMessage
            // A null or empty message hides the error and picks the grey outline. Any other text
            // shows it with the orange outline.
            binding.tvPasswordError.setVisible(!passwordRequirements.errorMessage.isNullOrEmpty())
            binding.inputLayoutNewPassword.boxStrokeColor = if (!passwordRequirements.errorMessage.isNullOrEmpty()) {
                ContextCompat.getColor(this, R.color.primary_orange)
            } else {
                ContextCompat.getColor(this, R.color.lanroren_grey_info)
            }
        }

        viewModel.isButtonEnabled.nonNullObserve(this) { isButtonEnabled ->
            binding.btnValidate.isEnabled = isButtonEnabled
        }

        // The requirement checklist is shown only while the new-password field has focus.
        binding.editTextNewPassword.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                binding.passwordRequirementsContainer.setVisible(hasFocus)
            }

        binding.editTextNewPassword.apply {
            setListener(this)
        }

        binding.editTextOldPassword.apply {
            setListener(this)
        }

        // Either text may be null and is passed unchanged. The activity itself is the third
        // argument.
        binding.btnValidate.setOnClickListener {
            viewModel.savePassword(
                binding.editTextOldPassword.text?.toString(),
                binding.editTextNewPassword.text?.toString(),
                this,
            )
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Both fields get the same watcher body, which always reads both fields. So the view model
     * receives the full pair whichever field changed. For example, typing in the old-password
     * field also sends the current new password.
     */
    private fun setListener(editText: TextInputEditText)  {
        editText.apply {
           addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    viewModel.onInputChanged(
                        oldPassword =  binding.editTextOldPassword.text?.toString(),
                        newPassword = binding.editTextNewPassword.text?.toString()
                    )
                }
            })
        }
    }
}
