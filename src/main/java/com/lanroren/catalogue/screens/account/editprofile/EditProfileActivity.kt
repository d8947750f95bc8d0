/*
 * Shows and edits the user's profile through a view model that holds the state: the activity
 * observes its loading, validate and edition flags and a stream of one-shot actions, and sends
 * taps and text edits back to it. The SetBaseUserInformations action fills the fields and only
 * then attaches the text watchers, so each later keystroke calls the matching view model setter.
 * Password change and account deletion run as child activities started for a result. A successful
 * deletion, like the view model's Finish action, ends this screen with RESULT_OK.
 */
package com.lanroren.catalogue.screens.account.editprofile

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ActivityEditProfileBinding
import com.lanroren.catalogue.screens.account.editprofile.EditProfileActivityViewModel.OneShotAction
import com.lanroren.catalogue.screens.base.BaseActivityNoInjection
import com.lanroren.catalogue.utils.SnackBarUtils
import com.lanroren.catalogue.utils.extensions.displayError
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.setVisible
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Edits the user's name, mail and phone (the birth date is shown, not edited). Opens the password
 * change and the account deletion.
 */
class EditProfileActivity : BaseActivityNoInjection() {

    /**
     * onActivityResult routes results on these codes, so they must stay distinct.
     */
    companion object {
        private const val REQUEST_EDIT_PASSWORD = 1
        private const val REQUEST_DELETE_ACCOUNT = 2
    }

    private val viewModel: EditProfileActivityViewModel by viewModel()

    private lateinit var binding: ActivityEditProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.loading.nonNullObserve(this) {
            binding.progressBar.setVisible(it)
        }

        viewModel.validateEnabled.nonNullObserve(this) {
            binding.btValidate.isEnabled = it
        }

        // Disabled edition locks the four editable fields and shows boxInfosUserSalarie. Enabled
        // edition unlocks them and hides the box.
        viewModel.editionEnabled.nonNullObserve(this) { enabled ->
            listOf(binding.editTextFirstname, binding.editTextLastname, binding.editTextMail, binding.editTextPhone)
                .forEach { it.isEnabled = enabled }
            binding.boxInfosUserSalarie.setVisible(!enabled)
        }

        viewModel.oneShotAction.nonNullObserveConsume(this) { action ->
            when (action) {
                is OneShotAction.SetBaseUserInformations -> {
                    // Filled before the watchers are set, so loading the values is no edit.
                    binding.editTextLastname.setText(action.infos.lastname)
                    binding.editTextFirstname.setText(action.infos.firstname)
                    binding.editTextMail.setText(action.infos.email)
                    binding.editTextBirthdate.setText(action.infos.birthday)
                    binding.editTextPhone.setText(action.infos.phone)
                    binding.tvBirthdayError.setVisible(action.showMinorLabel)
                    setTextWatchers()
                }
                is OneShotAction.DisplayMinorLabel -> binding.tvBirthdayError.setVisible(action.show)
                is OneShotAction.OpenMailTo -> openMailTo(action)
                // RESULT_OK tells the caller that this screen closed through the view model rather
                // than through the back arrow.
                OneShotAction.Finish -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                is OneShotAction.DisplayErrorMessage -> displayError(action.message)
                OneShotAction.OpenEditPasswordScreen -> startActivityForResult(
                    Intent(this, EditPasswordActivity::class.java),
                    REQUEST_EDIT_PASSWORD
                )
                OneShotAction.DisplayDeleteAccountPopin -> startActivityForResult(
                    Intent(this, DeleteAccountActivity::class.java),
                    REQUEST_DELETE_ACCOUNT
                )
            }
        }

        // The birth date is not in the list toggled by editionEnabled, so it stays disabled
        // whatever that flag says.
        binding.editTextBirthdate.isEnabled = false
        binding.ivBack.setOnClickListener { finish() }
        binding.btValidate.setOnClickListener { viewModel.onValidate() }
        binding.tvEditPassword.setOnClickListener { viewModel.onPasswordEditTap() }
        binding.deleteAccountBtn.setOnClickListener { viewModel.onDeleteUserTap() }
    }

    /**
     * Stops a second SetBaseUserInformations action from adding another watcher to each field,
     * which would call every setter twice per edit.
     */
    private var watchersSet = false

    private fun setTextWatchers() {
        if (watchersSet) return
        watchersSet = true
        binding.editTextLastname.onEdit(viewModel::setLastname)
        binding.editTextFirstname.onEdit(viewModel::setFirstname)
        binding.editTextMail.onEdit(viewModel::setEmail)
        binding.editTextPhone.onEdit(viewModel::setPhone)
    }

    /**
     * Runs after every change, passing the new text to the setter, or null when the editable is
     * null.
     */
    private fun EditText.onEdit(setter: (String?) -> Unit) {
        doAfterTextChanged { setter(it?.toString()) }
    }

    private fun openMailTo(action: OneShotAction.OpenMailTo) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // The recipient comes from the contact-mail string resource. The body fills the
            // resource's placeholders with fid, email, firstname and lastname, in that order.
            data = Uri.parse("mailto:${getString(R.string.lanroren_contact_mail)}")
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.delete_account_email_subject))
            putExtra(
                Intent.EXTRA_TEXT,
                getString(R.string.delete_account_email_body, action.fid, action.email, action.firstname, action.lastname)
            )
        }
        // With no app able to handle ACTION_SENDTO, startActivity throws
        // ActivityNotFoundException, and the user gets the no-mail-app message instead of a crash.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            displayError(getString(R.string.support_no_mail_app))
        }
    }

    /**
     * Request codes other than these two are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A cancelled or failed password change shows nothing. Only RESULT_OK shows the
            // success snackbar.
            REQUEST_EDIT_PASSWORD -> if (resultCode == Activity.RESULT_OK) {
                SnackBarUtils.showFPTSnackBarSuccess(binding.root, getString(R.string.modify_password_success), SnackBarUtils.LENGTH_LONG)
            }
            // The account is gone: this screen has nothing left to edit.
            REQUEST_DELETE_ACCOUNT -> if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
