/*
 * Shows a two-button dialog and reports the user's choice as a Boolean to a callback registered
 * through setButtonAction. Accept passes true, cancel passes false, and each then dismisses the
 * dialog.
 */
package com.lanroren.catalogue.screens.components.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanroren.catalogue.databinding.DialogMergedCartBinding
import com.lanroren.catalogue.screens.base.BaseDialogFragment

import org.koin.core.component.KoinComponent

class MergedCartDialog : BaseDialogFragment(), KoinComponent {
    private var _binding: DialogMergedCartBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy clears _binding.
     */
    private val binding get() = _binding!!

    /**
     * Null until setButtonAction is called; a click before that only dismisses the dialog.
     */
    private var action: ((actionValue: Boolean) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = DialogMergedCartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btAccept.setOnClickListener {
            action?.invoke(true)
            dismiss()
        }

        binding.btCancel.setOnClickListener {
            action?.invoke(false)
            dismiss()
        }
    }

    /**
     * Only the latest callback is kept, so calling this again replaces the earlier one.
     */
    fun setButtonAction(action: (actionValue: Boolean) -> Unit) {
        this.action = action
    }
}
