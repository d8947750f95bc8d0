/*
 * Screen where the user replaces their password by entering the old one and a new one. onCreate
 * reads two boolean extras, hands them to the view model, then observes its loading flag, view
 * state, one-shot actions and help-dialog content to drive the layout. The validate button checks
 * both fields locally before passing them to the view model. Outcomes come back as one-shot
 * actions that show a snackbar or close the screen. The help dialog is a view inside this layout
 * that is toggled visible, with links to call or mail support.
 */
package com.lanroren.catalogue.screens.auth.registering

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ActivityDefinitivePasswordBinding
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.utils.SnackBarUtils
import com.lanroren.catalogue.utils.extensions.callPhoneNumber
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.onPasswordForgotten
import com.lanroren.catalogue.utils.extensions.setContactSpannable
import com.lanroren.catalogue.utils.extensions.setTextOrGone
import com.lanroren.catalogue.utils.extensions.setVisible
import org.koin.androidx.viewmodel.ext.android.viewModel

class DefinitivePasswordActivity : BaseActivityNoInjection() {

    companion object {
        /**
         * Intent extra keys read as booleans in onCreate; an absent key counts as false.
         */
        const val IS_TEMPORARY_EXTRA = "IS_TEMPORARY_EXTRA"
        const val IS_EXPIRED_EXTRA = "IS_EXPIRED_EXTRA"
    }

    private lateinit var binding: ActivityDefinitivePasswordBinding
    internal val viewModel: DefinitivePasswordActivityViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDefinitivePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A null extras bundle and a missing key both fall back to false.
        val isTemporary = intent.extras?.getBoolean(IS_TEMPORARY_EXTRA,false) ?: false
        val isExpired = intent.extras?.getBoolean(IS_EXPIRED_EXTRA,false) ?: false
        // The flags are passed as (expired, temporary), the reverse of the order they are read in.
        viewModel.initView(isExpired,isTemporary)
        viewModel.isLoading.nonNullObserve(this){
            binding.loader.setVisible(it)
        }
        viewModel.viewState.nonNullObserve(this){
            binding.tvTitle.text = it.title
            // A subtitle may be hidden entirely through setTextOrGone rather than shown empty.
            binding.tvSubtitle.setTextOrGone(it.subtitle)
            binding.ivClose.setVisible(it.isCloseVisible)
        }
        viewModel.oneShotAction.nonNullObserveConsume(this){
            when(it){
                is DefinitivePasswordActivityViewModel.OneShotAction.DisplayErrorMessage -> displayErrorMessage(it.message)
                is DefinitivePasswordActivityViewModel.OneShotAction.DisplaySuccessMessage -> displaySuccessMessage(it.message)
                // Close ends the screen with finish, the same as the close icon.
                DefinitivePasswordActivityViewModel.OneShotAction.Close -> finish()

            }
        }
        viewModel.helpDialogView.nonNullObserve(this){
            // Each emission rebinds the dialog's text and click listeners, so later content
            // replaces earlier content.
            initDialog(it.title,it.content)
        }

        binding.btValidate.setOnClickListener(this::onValidateClick)
        binding.tvForgotPassword.setOnClickListener(this::onForgotPasswordClick)
        binding.ivClose.setOnClickListener(this::onBackClick)
        binding.newPasswordInput.setImeAction(EditorInfo.IME_ACTION_DONE)
    }

    private fun onValidateClick(view: View?){
        val newPassword = binding.newPasswordInput.password
        val oldPassword = binding.editTextOldPassword.text?.toString()
        // A null or empty value in either field shows input_missing and stops before the new
        // password's own rules are checked.
        if (newPassword.isNullOrEmpty() || oldPassword.isNullOrEmpty()) {
            displayErrorMessage(getString(R.string.input_missing))
            return
        }
        // Only runs once both fields are non-empty, so invalid_password is never shown for a blank
        // field.
        if (!binding.newPasswordInput.isPasswordValid()) {
            displayErrorMessage(getString(R.string.invalid_password))
            return
        }
        // The new password is passed first and the old one second.
        viewModel.onValidate(newPassword,oldPassword)
    }


    private fun displayErrorMessage(message: String) {
        SnackBarUtils.showFPTSnackBar(this, message, SnackBarUtils.LENGTH_LONG)
    }

    private fun displaySuccessMessage(message: String) {
        SnackBarUtils.showFPTSnackBarSuccess(binding.root, message, SnackBarUtils.LENGTH_LONG)
    }

    private fun initDialog(title: String, content: String) {
        val lanrorenContactMail = getString(R.string.lanroren_contact_mail)
        val lanrorenContactPhone = getString(R.string.lanroren_contact_phone)

        // The dialog is a view in this layout shown or hidden here, not a separate window.
        binding.btHelp.setOnClickListener { binding.helpDialog.setVisible(true) }
        binding.ibCloseDialog.setOnClickListener { binding.helpDialog.setVisible(false) }
        binding.btCallSupport.setOnClickListener {
            // Dots are removed before dialing, so "01.23" becomes "0123".
            openPhone(lanrorenContactPhone.replace(".", ""))
        }
        binding.tvHelpDialogTitle.text = title
        binding.tvDialogContent.apply {
            setContactSpannable(
                this@DefinitivePasswordActivity,
                content,
                { openPhone(lanrorenContactPhone.replace(".", "")) },
                { openMail(lanrorenContactMail) }
            )
        }
    }


    private fun openMail(mail: String) {
        // An ACTION_SENDTO intent with a mailto URI targets mail apps. If none can handle it,
        // startActivity throws ActivityNotFoundException, which is shown as an error snackbar.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:$mail")
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            displayErrorMessage(getString(R.string.support_no_mail_app))
        }
    }

    private fun openPhone(phoneNumber: String) {
        callPhoneNumber(phoneNumber)
    }


    private fun onForgotPasswordClick(view: View?) {
        // Passes viewModel.resetPassword as the callback and viewModel.userMail as the second
        // argument.
        onPasswordForgotten(
            { viewModel.resetPassword(it) },
            viewModel.userMail
        )
    }


    private fun onBackClick(view: View?) {
        // Closing is allowed only through this icon or a Close action, since system back is
        // ignored below.
        finish()
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {}

}
