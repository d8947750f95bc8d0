/*
 * Wraps a password field with live requirement indicators and a single error line. Each text
 * change runs checkPasswordValidity, which picks at most one error message from a few prefix and
 * length rules and then calls isPasswordValid so the length, digit, letter-case and
 * special-character rows get their validation drawables. The requirement rows are visible only
 * while the field has focus. Callers can add their own TextWatcher, set the IME action, hint and
 * next focus cluster, and read password or isPasswordValid() before submitting.
 */
package com.lanroren.catalogue.screens.components

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.NewPasswordInputLayoutBinding
import com.lanroren.catalogue.utils.extensions.managePasswordValidationDrawable
import com.lanroren.catalogue.utils.extensions.setTextOrGone
import com.lanroren.catalogue.utils.extensions.setVisible

import timber.log.Timber

class NewPasswordInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var binding = NewPasswordInputLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Losing focus hides the requirements list again, so it is never shown for an unfocused
        // field.
        binding.editTextPassword.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.passwordRequirementsContainer.setVisible(hasFocus)
        }
        binding.editTextPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Runs after every edit, so the indicators and error message always match the current
            // text.
            override fun afterTextChanged(s: Editable?) {
                checkPasswordValidity(s?.toString())
            }
        })
    }

    /**
     * nextClusterForwardId exists only from API 26 (O); on older devices this call does nothing.
     */
    fun setNextFocus(layoutId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.inputLayoutPassword.nextClusterForwardId = layoutId
        }
    }

    /**
     * Focus requests on this view go to the input layout instead; direction and rect are ignored.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return binding.inputLayoutPassword.requestFocus()
    }

    /**
     * Added next to the internal validity watcher, not in place of it, so both run on each edit.
     */
    fun setTextChangedListener(listener: TextWatcher) {
        binding.editTextPassword.addTextChangedListener(listener)
    }

    fun setErrorMessage(message: String?) {
        binding.tvPasswordError.setTextOrGone(message)
    }

    /**
     * The when takes the first rule that matches, so only one message shows: a 45-character "aaa…"
     * reports the repeated-first-characters message, not the too-long one. A null or rule-free
     * password passes null, which setTextOrGone uses to hide the error text.
     */
    private fun checkPasswordValidity(password: String?) {
        var result: String? = null
        password?.let {
            when {
                password.length >= 3 && password[0] == password[1] && password[0] == password[2] -> {
                    result = context.getString(R.string.register_password_invalid_firsts_char)
                }
                password.isNotEmpty() && (password[0] == '?' || password[0] == '!') -> {
                    result = context.getString(R.string.register_password_invalid_special_char)
                }
                password.length > PASSWORD_MAX_LENGTH -> {
                    result = context.getString(R.string.register_password_too_long_error)
                }
            }
        }
        // Called only to refresh the requirement drawables; its Boolean result is discarded here.
        isPasswordValid()
        setErrorMessage(result)
    }

    fun setImeAction(imeActionId: Int) {
        try {
            binding.editTextPassword.imeOptions = imeActionId
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    val password: String?
        get() = this.binding.editTextPassword.text?.toString()

    /**
     * The range 8 until 41 covers 8..40 inclusive: 40 characters passes, 41 fails. Null text fails
     * the length, case and digit checks.
     */
    fun isPasswordValid(): Boolean {
        val password = this.binding.editTextPassword.text?.toString()
        val areLengthRequirementsOK = password?.length?.let { passwordLength ->
            passwordLength in PASSWORD_MIN_LENGTH until PASSWORD_MAX_LENGTH + 1
        } ?: false
        val hasUppercaseLowercase = (password?.any { it.isUpperCase() } ?: false) &&
                (password?.any { it.isLowerCase() } ?: false)
        val hasNumber = password?.any { it.isDigit() } ?: false

        // The special character requirement is met when the password does not match the alphanumerical regex
        val hasNoSpecialCharacters = password?.matches(alphaNumericalRegex) ?: true
        binding.tvLengthRequirement.managePasswordValidationDrawable(
            areLengthRequirementsOK,
            context
        )
        binding.tvNumberRequirement.managePasswordValidationDrawable(
            hasNumber,
            context
        )
        binding.tvPasswordTextCaseRequirement.managePasswordValidationDrawable(
            hasUppercaseLowercase,
            context
        )
        binding.tvSpecialCharRequirement.managePasswordValidationDrawable(!hasNoSpecialCharacters, context)
        // All four must hold: "Abcdefg1!" passes, while "abcdefg1!" fails on case.
        return areLengthRequirementsOK && hasUppercaseLowercase && hasNumber && !hasNoSpecialCharacters
    }

    fun setHint(hint: String) {
        binding.inputLayoutPassword.hint = hint
    }

    companion object {
        const val PASSWORD_MIN_LENGTH = 8
        const val PASSWORD_MAX_LENGTH = 40
        const val DEFAULT_MENTORING_REWARD = 5.0
        /**
         * Matched against the whole string; the space in the class means spaces never count as
         * special characters.
         */
        val alphaNumericalRegex = Regex("[a-zA-Z0-9 ]*")
    }
}
