/*
 * Shows the screen telling a registering user that a confirmation mail was sent, and lets them
 * resend it, ask for help, continue or quit. The address comes from the registration view model
 * shared with the host activity. Resend requests go to this screen's own view model, whose
 * one-shot actions and loading flag are observed while the view exists. Continuing is handed to
 * the shared view model, while cancel and Back both finish the activity.
 */
package com.lanroren.catalogue.screens.auth.registering

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.showDialog
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.FragmentRegisterMailValidationBinding
import com.lanroren.catalogue.screens.components.dialog.HelpMailValidationDialog
import com.lanroren.catalogue.utils.SnackBarUtils
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.nonNullObserveConsume
import com.lanroren.catalogue.utils.extensions.setVisible
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegisterMailValidationFragment : Fragment() {

    companion object {
        const val EXTRA_EMAIL = "EXTRA_EMAIL"
    }

    private var _binding: FragmentRegisterMailValidationBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException from the !! operator.
     */
    private val binding get() = _binding!!

    private val viewModel: RegisterMailValidationViewModel by viewModel()
    /**
     * Resolved through Koin in the host activity's scope, so it is shared with the activity rather
     * than owned by this fragment.
     */
    private val parentViewModel: RegisteringActivityViewModel by sharedViewModel()

    /**
     * Builds a new fragment with the address stored under EXTRA_EMAIL in its arguments; the
     * receiver instance is left unchanged.
     */
    fun createInstance(email: String): RegisterMailValidationFragment =
        RegisterMailValidationFragment().apply {
            arguments = bundleOf(EXTRA_EMAIL to email)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRegisterMailValidationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared here so the fragment does not hold on to the destroyed view hierarchy while the
        // fragment itself lives on.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val email = parentViewModel.userMail
        // With an empty address the error is shown and the recipient text keeps its layout value;
        // the empty string is still passed on to resend clicks.
        if (email.isEmpty()) showError(getString(R.string.unknown_error_message))
        else binding.tvMailToText.text = String.format(getString(R.string.mail_send_to), email)


        binding.btHelp.setOnClickListener { onHelpClick(it) }

        binding.btItsOk.setOnClickListener { onConnectClick(it) }

        binding.tvResendLink.setOnClickListener { onResendClick(it, email) }

        binding.ivCancel.setOnClickListener { onCancelClick(it) }

        viewModel.oneShotAction.nonNullObserveConsume(viewLifecycleOwner) { action ->
            when (action) {
                is RegisterMailValidationViewModel.OneShotAction.DisplaySuccessfullRetry -> {
                    displaySuccessfullRetryMessage()
                }
                is RegisterMailValidationViewModel.OneShotAction.DisplayError -> {
                    showError(action.message)
                }
            }
        }

        viewModel.isLoading.nonNullObserve(viewLifecycleOwner) {
            binding.loader.setVisible(it)
        }

        // Tied to the view lifecycle, so the callback goes away with the view; being enabled from
        // the start, it makes Back finish the host activity instead of popping this fragment.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
            }

        })
    }

    private fun displaySuccessfullRetryMessage() {
        val layout = View.inflate(context, R.layout.successfull_mail_retry_toast, null)
        Toast(context).apply {
            // Pinned to the top edge and stretched across the full width, with no offsets.
            setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 0)
            duration = Toast.LENGTH_LONG
            view = layout
        }.show()
    }

    private fun openHelpAlertDialog(phoneNumber: String) {
        val dialog = HelpMailValidationDialog().apply {
            arguments = bundleOf("PHONE_NUMBER_EXTRA" to phoneNumber)
        }
        // Shown through the child manager so the dialog belongs to this fragment.
        childFragmentManager.showDialog(dialog)
    }

    private fun showError(message: String) {
        activity?.let { SnackBarUtils.showFPTSnackBar(it, message, Toast.LENGTH_SHORT) }
    }

    private fun onConnectClick(view: View) {
        parentViewModel.tryToConnect()
    }

    private fun onHelpClick(view: View) {
        val phoneNumber = getString(R.string.registration_need_help_phone_number)
        openHelpAlertDialog(phoneNumber)
    }

    private fun onResendClick(view: View? = null, email: String) {
        viewModel.resendMailConfirmation(email)
    }

    private fun onCancelClick(view: View) {
        activity?.finish()
    }
}
