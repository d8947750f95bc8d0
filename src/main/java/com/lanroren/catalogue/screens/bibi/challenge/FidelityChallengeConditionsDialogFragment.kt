/*
 * Shows a bottom sheet whose text comes from the CONDITION_TEXT_EXTRA argument and which dismisses
 * itself when its close icon is tapped. The view binding is held from onCreateView until
 * onDestroy.
 */
package com.lanroren.catalogue.screens.bibi.challenge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanroren.catalogue.databinding.BottomSheetFidelityChallengeConditionsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FidelityChallengeConditionsDialogFragment : BottomSheetDialogFragment() {
    private var _binding: BottomSheetFidelityChallengeConditionsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy, because _binding is null then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetFidelityChallengeConditionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        _binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.setOnClickListener { dismiss() }
        // If the fragment has no arguments, or no string under this key, the text is set to null.
        binding.tvCondition.text = arguments?.getString(CONDITION_TEXT_EXTRA)

    }

    companion object{
        const val CONDITION_TEXT_EXTRA = "CONDITION_TEXT_EXTRA"
    }
}
