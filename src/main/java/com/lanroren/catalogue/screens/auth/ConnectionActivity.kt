/*
 * Runs a login form that hands its inputs to ConnectionActivityViewModel and reacts to the
 * one-shot actions the view model sends back: errors, success messages, missing-field markers,
 * credential filling and screens to open. The follow-up screens (registering, definitive password
 * and missing user information) are started for a result. onActivityResult routes each request
 * code to one of three outcomes: closing the login, filling fields, or asking the view model for
 * the next check. A mail given in PREFILLED_MAIL_EXTRA prefills the mail field, and the same key
 * carries a mail back from registering.
 */
package com.lanroren.catalogue.screens.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ActivityConnectionBinding
import com.lanroren.catalogue.screens.auth.ConnectionActivityViewModel.OneShotAction
import com.lanroren.catalogue.screens.auth.registering.DefinitivePasswordActivity
import com.lanroren.catalogue.screens.auth.registering.MissingUserInformationsActivity
import com.lanroren.catalogue.screens.auth.registering.RegisteringActivity
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.utils.SnackBarUtils
import com.lanroren.catalogue.utils.extensions.closeKeyboard
import com.lanroren.catalogue.utils.extensions.displayError
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.onAccountLocked
import com.lanroren.catalogue.utils.extensions.onPasswordForgotten
import com.lanroren.catalogue.utils.extensions.openWebview
import com.lanroren.catalogue.utils.extensions.setVisible
import com.google.android.gms.auth.api.credentials.Credential
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Login screen: mail (or fidelity card) and password, forgotten password, registering and the
 * legal links. Finishes with RESULT_OK once the user is logged in.
 */
class ConnectionActivity : BaseActivityNoInjection() {

    companion object {
        const val PREFILLED_MAIL_EXTRA = "PREFILLED_MAIL_EXTRA"
        /**
         * onActivityResult tells results apart only by these values, so they must stay distinct
         * from each other.
         */
        private const val REQUEST_CREDENTIAL_SELECTION = 12
        private const val REQUEST_REGISTER = 20
        private const val REQUEST_DEFINITIVE_PASSWORD = 21
        private const val REQUEST_MISSING_INFORMATIONS = 22
    }

    private val viewModel: ConnectionActivityViewModel by viewModel()

    private lateinit var binding: ActivityConnectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConnectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The mail is set only at creation. A mail returned later by registering can overwrite it.
        intent.getStringExtra(PREFILLED_MAIL_EXTRA)?.let { binding.editTextMail.setText(it) }

        viewModel.isLoading.nonNullObserve(this) {
            binding.loader.setVisible(it)
        }

        // Action types that carry data are matched with is. Object actions such as CloseLogin are
        // matched by equality.
        viewModel.oneShotAction.nonNullObserveConsume(this) { action ->
            when (action) {
                is OneShotAction.DisplayError -> displayError(action.message)
                is OneShotAction.DisplaySuccessMessage ->
                    SnackBarUtils.showFPTSnackBarSuccess(binding.root, action.message, SnackBarUtils.LENGTH_LONG)
                is OneShotAction.DisplayDefinitivePasswordActivity -> {
                    val intent = Intent(this, DefinitivePasswordActivity::class.java)
                    intent.putExtra(DefinitivePasswordActivity.IS_EXPIRED_EXTRA, action.isExpired)
                    intent.putExtra(DefinitivePasswordActivity.IS_TEMPORARY_EXTRA, action.isTemporary)
                    startActivityForResult(intent, REQUEST_DEFINITIVE_PASSWORD)
                }
                is OneShotAction.DisplayMissingInputs -> {
                    // Both errors are written every time, so a field that is now filled loses the
                    // mandatory marker it had before.
                    binding.inputLayoutMail.error =
                        if (action.isMailOrFidMissing) getString(R.string.connection_input_mandatory) else null
                    binding.inputLayoutPassword.error =
                        if (action.isPasswordMissing) getString(R.string.connection_input_mandatory) else null
                }
                is OneShotAction.FillSmartLockCredentials -> fillCredentials(action.credential)
                OneShotAction.CloseLogin -> closeLogin()
                OneShotAction.DisplayMissingUserInformationScreen -> startActivityForResult(
                    Intent(this, MissingUserInformationsActivity::class.java),
                    REQUEST_MISSING_INFORMATIONS
                )
                OneShotAction.DisplayAccountLockedDialog -> onAccountLocked(ResetPasswordDialogAction(this))
            }
        }

        // The errors are cleared before the view model runs, so only markers from this attempt
        // remain. The mail is trimmed, the password is passed as typed, and an absent text reaches
        // the view model as null.
        binding.btnConnect.setOnClickListener { view ->
            closeKeyboard(view)
            binding.inputLayoutMail.error = null
            binding.inputLayoutPassword.error = null
            viewModel.onConnectPressed(
                binding.editTextMail.text?.toString()?.trim(),
                binding.editTextPassword.text?.toString(),
                this
            )
        }
        binding.btnRegister.setOnClickListener(this::onRegisterClick)
        // The view model is told of the tap before the dialog opens.
        binding.tvForgotPassword.setOnClickListener {
            viewModel.onResetPasswordClicked()
            showResetPasswordDialog()
        }
        binding.tvCgu.setOnClickListener { openWebview(getString(R.string.url_rgpd_use_conditions)) }
        binding.tvRgpd.setOnClickListener { openWebview(getString(R.string.url_rgpd_personal_data)) }
        binding.ivBack.setOnClickListener { finish() }

        viewModel.manageSmartLockComponents(this)
    }

    /**
     * Opens the forgotten-password dialog with the current mail field text, which may be blank.
     * Whatever value the dialog hands back goes to viewModel.resetPassword.
     */
    fun showResetPasswordDialog() {
        onPasswordForgotten({ viewModel.resetPassword(it) }, binding.editTextMail.text?.toString())
    }

    private fun onRegisterClick(view: View?) {
        val intent = Intent(this, RegisteringActivity::class.java)
        // The flag tells RegisteringActivity that it was opened from this screen. Its result comes
        // back under REQUEST_REGISTER.
        intent.putExtra(RegisteringActivity.OPEN_FROM_LOGIN_EXTRA, true)
        startActivityForResult(intent, REQUEST_REGISTER)
    }

    private fun fillCredentials(credential: Credential) {
        binding.editTextMail.setText(credential.id)
        binding.editTextPassword.setText(credential.password)
    }

    /**
     * Shared exit for the view model's CloseLogin action, a successful registering, and the
     * missing-information screen whatever its result.
     */
    private fun closeLogin() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A cancelled selection, or a result without a Credential, leaves the fields as they
            // are.
            REQUEST_CREDENTIAL_SELECTION -> if (resultCode == Activity.RESULT_OK) {
                data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)?.let { fillCredentials(it) }
            }
            // Registered (and logged in) from here: the login screen is done. Otherwise the mail
            // typed there comes back to be used for logging in.
            REQUEST_REGISTER -> if (resultCode == Activity.RESULT_OK) {
                closeLogin()
            } else {
                // An absent or empty mail is ignored, so the field keeps what it already held.
                data?.getStringExtra(PREFILLED_MAIL_EXTRA)
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { binding.editTextMail.setText(it) }
            }
            // Runs whatever the result code is, so backing out of the password screen still goes
            // on to the missing-information check.
            REQUEST_DEFINITIVE_PASSWORD -> viewModel.checkMissingInformation()
            // Without the missing information the session is not kept for the next start.
            REQUEST_MISSING_INFORMATIONS -> {
                if (resultCode != Activity.RESULT_OK) viewModel.removeTokenPreferences()
                // The login closes with RESULT_OK in both cases; only the stored token differs.
                closeLogin()
            }
        }
    }
}
