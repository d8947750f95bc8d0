/*
 * Shows a bottom sheet of store service labels laid out in wrapping rows, and on validation closes
 * itself and hands control to the view model shared with the activity. The adapter reads the items
 * field through a lambda, so onViewCreated replaces that field and then requests a full refresh.
 * The view binding exists only between onCreateView and onDestroyView.
 */
package com.lanroren.catalogue.screens.delivery

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.BottomSheetDialogStoresServicesBinding
import com.lanroren.catalogue.databinding.ItemStoreServiceBinding
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2Item
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class StoresServicesDialogFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "StoresServicesDialogFragment"

        const val ADDRESS_EXTRA = "ADDRESS_EXTRA"
        const val SLOT_EXTRA = "SLOT_EXTRA"

        const val SERVICE_ITEM_DEF = 1

        /**
         * These are the service labels shown in the sheet, each rendered as one SERVICE_ITEM_DEF
         * row.
         */
        val MOCK_ITEMS = listOf(
            "HEMA",
            "CBD",
            "Decathlon",
            "Claire's",
            "PMU",
            "La Poste",
            "Veligo",
            "Amazin",
            "Tier",
            "Monoprix Maison",
            "Stand Boucherie",
            "Offre vrac BIO",
            "Point Presse",
        )
    }

    /**
     * This is cleared in onDestroyView so the old view hierarchy is released; binding throws if it
     * is read outside the view lifecycle.
     */
    private var _binding: BottomSheetDialogStoresServicesBinding? = null
    private val binding: BottomSheetDialogStoresServicesBinding
        get() = _binding!!

    /**
     * sharedViewModel scopes this to the activity, so the validate tap reaches the same instance
     * the activity uses.
     */
    private val parentViewModel: DeliveryInfoSelectionActivityViewModel by sharedViewModel()

    private val serviceItemDef =
        G2WithDataItemDef<String>(R.layout.item_store_service, SERVICE_ITEM_DEF, bindData = {
            val binding = ItemStoreServiceBinding.bind(this)

            binding.tvLabel.text = it
        })
    private var items: List<G2Item> = listOf()
    /**
     * The lambda reads items again on each call, so a replaced field is seen by the adapter
     * without recreating it.
     */
    private val rvAdapter = G2Adapter({ items }, listOf(serviceItemDef))

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return BottomSheetDialog(requireContext(), theme).apply {
            // The sheet opens fully expanded instead of starting at its peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = BottomSheetDialogStoresServicesBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW).apply {
            justifyContent = JustifyContent.FLEX_START
        }

        binding.rv.apply {

            this.layoutManager = layoutManager
            adapter = rvAdapter
        }

        items = MOCK_ITEMS.map { G2ValorisedItem(serviceItemDef, it) }
        // A full refresh is needed because the whole list was replaced at once.
        rvAdapter.notifyDataSetChanged()

        binding.btValidate.setOnClickListener {
            dismiss()

            // This runs only while the fragment is still attached to an activity, after dismiss
            // has been requested.
            activity?.run {
                parentViewModel.onSelectStoreTap()
            }
        }
    }
}
