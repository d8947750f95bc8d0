/*
 * Dialog whose label comes from a message argument set by newInstance; its binding lives only as
 * long as the view does.
 */
package com.lanroren.catalogue.screens.components.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.lanroren.catalogue.databinding.DialogMinCartAlertBinding
import com.lanroren.catalogue.screens.base.BaseDialogFragment

/**
 * Tells the user the cart is below the minimum amount; both buttons close it.
 */
class MinCartAlertDialog : BaseDialogFragment() {

    private var _binding: DialogMinCartAlertBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because of the !!.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogMinCartAlertBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the argument the label is set to null, which shows as empty text.
        binding.tvLabel.text = arguments?.getString(MESSAGE_ARG)
        binding.btDismiss.setOnClickListener { dismiss() }
        binding.btnCancel.setOnClickListener { dismiss() }
    }

    companion object {
        private const val MESSAGE_ARG = "MESSAGE_ARG"

        /**
         * Build through here rather than the constructor: the message lives in arguments, which
         * the fragment manager keeps across recreation.
         */
        fun newInstance(message: String) = MinCartAlertDialog().apply {
            arguments = bundleOf(MESSAGE_ARG to message)
        }
    }
}
