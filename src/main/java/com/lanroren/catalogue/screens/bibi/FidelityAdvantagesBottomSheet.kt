/*
 * Shows the user's fidelity advantages in a bottom sheet. It inflates a view binding, makes the
 * close icon dismiss the sheet, and observes the view model's advantage LiveData with the fragment
 * as lifecycle owner. Each non-null wording is rendered as markdown into one of the three text
 * views of the included card.
 */
package com.lanroren.catalogue.screens.bibi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanroren.catalogue.databinding.BottomSheetFidelityAdvantagesBinding
import com.lanroren.catalogue.utils.extensions.nonNullObserve
import com.lanroren.catalogue.utils.extensions.setMarkdown
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class FidelityAdvantagesBottomSheet : BottomSheetDialogFragment() {

    private val viewModel by viewModel<FidelityAdvantagesBottomSheetViewModel>()
    private var _binding: BottomSheetFidelityAdvantagesBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView sets the backing field or after
     * onDestroy clears it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetFidelityAdvantagesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener { dismiss() }
        viewModel.advantage.nonNullObserve(this) {
            // Each wording is handled on its own, so a null one skips its view and that view keeps
            // whatever text it already shows.
            it.eurosWording?.let { binding.includeBibiCard.tvEuros.setMarkdown(it) }
            it.percentageWording?.let { binding.includeBibiCard.tvPercent.setMarkdown(it) }
            it.giftWording?.let { binding.includeBibiCard.tvGift.setMarkdown(it) }
        }
    }
}
