/*
 * Shows an informational helper dialog whose title and modality text come from fragment arguments
 * and are rendered as markdown, with a missing argument shown as empty text. The close icon and
 * the understand button both just dismiss it, and nothing is reported back to any view model.
 */
package com.lanroren.catalogue.screens.delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanroren.catalogue.databinding.DialogStorePromotionHelperBinding
import com.lanroren.catalogue.screens.base.BaseDialogFragment
import com.lanroren.catalogue.utils.extensions.setMarkdown

class StorePromotionHelperDialog : BaseDialogFragment() {

    companion object {
        const val STORE_PROMOTION_HELPER_TITLE_ARG = "STORE_PROMOTION_HELPER_TITLE_ARG"
        const val STORE_PROMOTION_HELPER_MODALITY_ARG = "STORE_PROMOTION_HELPER_MODALITY_ARG"
    }

    private var _binding: DialogStorePromotionHelperBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding, so onViewCreated depends on that
     * call order.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogStorePromotionHelperBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = arguments?.getString(STORE_PROMOTION_HELPER_TITLE_ARG) ?: ""
        val modality = arguments?.getString(STORE_PROMOTION_HELPER_MODALITY_ARG) ?: ""
        binding.tvTitle.setMarkdown(title)
        binding.tvModality.setMarkdown(modality)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.btUnderstand.setOnClickListener { dismiss() }
    }

}
