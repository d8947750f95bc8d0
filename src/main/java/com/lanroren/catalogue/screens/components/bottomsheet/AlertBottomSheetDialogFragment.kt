/*
 * Bottom sheet whose three buttons are wired in onViewCreated to two companion handlers. Close and
 * later only dismiss the sheet. Settings starts PushSettingsActivity with an auto-enable flag and
 * then dismisses.
 */
package com.lanroren.catalogue.screens.components.bottomsheet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanroren.catalogue.databinding.BottomSheetDialogAlertBinding
import com.lanroren.catalogue.screens.account.pushsettings.PushSettingsActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Reminder sheet asking the user to turn on order notifications: "later" and the close icon
 * dismiss it, "settings" opens the push settings with notifications to enable.
 */
class AlertBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        fun onButtonClick(fragment: AlertBottomSheetDialogFragment, view: View) {
            fragment.dismiss()
        }

        /**
         * startActivity runs before dismiss, while the fragment is still attached to its host,
         * which Fragment.startActivity requires.
         */
        fun onPositiveClick(fragment: AlertBottomSheetDialogFragment, view: View) {
            val intent = Intent(view.context, PushSettingsActivity::class.java)
            // The key must match the one PushSettingsActivity reads.
            intent.putExtra("AUTO_ENABLE_NOTIFICATIONS", true)
            fragment.startActivity(intent)
            fragment.dismiss()
        }
    }

    private var _binding: BottomSheetDialogAlertBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws on
     * the !!.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetDialogAlertBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener { onButtonClick(this, it) }
        binding.btLater.setOnClickListener { onButtonClick(this, it) }
        binding.btSettings.setOnClickListener { onPositiveClick(this, it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be freed while the fragment instance lives
        // on.
        _binding = null
    }
}
