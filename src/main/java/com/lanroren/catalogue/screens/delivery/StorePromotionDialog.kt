/*
 * Shows a store promotion dialog whose content comes entirely from fragment arguments and whose
 * mode is picked by one boolean flag. With the flag set, the description shows the selected-store
 * text, the main button uses the store_promotion_lets_go string and only dismisses, and the
 * secondary button is hidden. Otherwise the change-store text is shown, and the main button
 * dismisses and then tells the activity-scoped view model that a store change was requested. The
 * binding is created in onCreateView and read in onViewCreated, so that order is required.
 */
package com.lanroren.catalogue.screens.delivery

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.DialogStorePromotionBinding
import com.lanroren.catalogue.screens.base.BaseDialogFragment
import com.lanroren.catalogue.screens.home.HomeActivityViewModel
import com.lanroren.catalogue.utils.extensions.setMarkdown
import com.lanroren.catalogue.utils.extensions.setVisible
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class StorePromotionDialog : BaseDialogFragment() {

    companion object {
        const val STORE_PROMOTION_DIALOG_TITLE_ARG = "STORE_PROMOTION_DIALOG_TITLE_ARG"
        const val STORE_PROMOTION_DIALOG_MODALITY_ARG = "STORE_PROMOTION_DIALOG_MODALITY_ARG"
        const val STORE_PROMOTION_DIALOG_CHANGE_STORE_ARG = "STORE_PROMOTION_DIALOG_CHANGE_STORE_ARG"
        const val STORE_PROMOTION_DIALOG_SELECTED_STORE_ARG = "STORE_PROMOTION_DIALOG_SELECTED_STORE_ARG"
        const val STORE_PROMOTION_DIALOG_IS_SELECTED_STORE_ARG = "STORE_PROMOTION_DIALOG_IS_SELECTED_STORE_ARG"
    }

    private var _binding: DialogStorePromotionBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so the change-store click reaches the activity's view model and
     * not one owned by this dialog.
     */
    private val homeActivityViewModel: HomeActivityViewModel by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogStorePromotionBinding.inflate(inflater, container, false)
        // A transparent window background means the layout's own shape is drawn in place of the
        // default dialog frame.
        requireDialog().window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to empty text and to false, so a dialog without arguments
        // opens in change-store mode with blank text.
        val title = arguments?.getString(STORE_PROMOTION_DIALOG_TITLE_ARG) ?: ""
        val modality = arguments?.getString(STORE_PROMOTION_DIALOG_MODALITY_ARG) ?: ""
        val changeStore = arguments?.getString(STORE_PROMOTION_DIALOG_CHANGE_STORE_ARG) ?: ""
        val selectedStore = arguments?.getString(STORE_PROMOTION_DIALOG_SELECTED_STORE_ARG) ?: ""
        val isSelectedStore = arguments?.getBoolean(STORE_PROMOTION_DIALOG_IS_SELECTED_STORE_ARG) ?: false
        binding.tvTitle.text = title
        binding.tvModality.setMarkdown(modality)
        // For example, isSelectedStore true shows selectedStore, and false shows changeStore.
        binding.tvDescription.setMarkdown(if (isSelectedStore) selectedStore else changeStore)
        binding.btAction.text = getString(
            if (isSelectedStore) R.string.store_promotion_lets_go else R.string.store_promotion_change_store
        )
        binding.btSecondaryAction.setVisible(!isSelectedStore)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.btAction.setOnClickListener {
            if (isSelectedStore) {
                this.dismiss()
            } else {
                // The dialog is dismissed first, and the view model is then called in the same
                // click.
                this.dismiss()
                homeActivityViewModel.onChangeStoreClicked()
            }
        }
        binding.btSecondaryAction.setOnClickListener { dismiss() }
    }

}
