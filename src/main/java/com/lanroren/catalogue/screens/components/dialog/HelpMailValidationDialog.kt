/*
 * Shows a phone number passed in the arguments under PHONE_NUMBER_EXTRA and offers two actions:
 * cancel closes the dialog, and call opens the dialer with that number and then closes it. The
 * view binding is created in onCreateView and set back to null in onDestroy, and all view access
 * goes through it in between.
 */
package com.lanroren.catalogue.screens.components.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanroren.catalogue.databinding.DialogHelpMailValidationBinding
import com.lanroren.catalogue.screens.base.BaseDialogFragment

class HelpMailValidationDialog : BaseDialogFragment() {
    private var _binding: DialogHelpMailValidationBinding? = null
    /**
     * Throws if read outside the window from onCreateView to onDestroy, while _binding is null.
     */
    private val binding get() = _binding!!

    companion object {
        const val PHONE_NUMBER_EXTRA = "PHONE_NUMBER_EXTRA"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogHelpMailValidationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val phoneNumber = arguments?.getString(PHONE_NUMBER_EXTRA)

        binding.tvPhoneNumber.text = phoneNumber

        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        binding.tvCallNumber.setOnClickListener {
            // With no number in the arguments the dialer is skipped, but the dialog still closes.
            phoneNumber?.let {
                activity?.callPhoneNumber(it)
            }
            dismiss()
        }
    }

    // Opens the dialer with the given number
    fun Activity.callPhoneNumber(phoneNumber: String) {
        // ACTION_VIEW with a tel: URI opens the dialer with the number filled in; it does not
        // place the call itself.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("tel:$phoneNumber")
        startActivity(intent)
    }
}
