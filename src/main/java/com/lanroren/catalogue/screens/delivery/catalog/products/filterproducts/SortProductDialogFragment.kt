/*
 * Shows product sort options as a list in a bottom sheet and reports the user's pick through a
 * listener. Builder turns the sort items into their titles and stores them, with the selected
 * title, in the fragment arguments. onViewCreated reads these back and feeds them to a generic
 * adapter whose row binder calls onSortItemSelected on each tap. That method sends the tapped
 * title to the listener from setOnSelectListener, or sends null when the tapped row was already
 * selected. If no listener has been set, taps do nothing.
 */
package com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.BottomSheetSortBinding
import com.lanroren.catalogue.network.services.ProductSortItem
import com.lanroren.catalogue.utils.ArrayItem
import com.lanroren.catalogue.utils.GenericAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.core.component.KoinComponent

class SortProductDialogFragment : BottomSheetDialogFragment(), KoinComponent {

    // region PRIVATE PROPERTIES ---------------------------------------------------------- >

    private var _binding: BottomSheetSortBinding? = null
    /**
     * Valid only between onCreateView and onDestroy; reading it outside that span throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Held only on this instance and not in the arguments, so a fragment recreated by the system
     * starts without a listener.
     */
    private var onSelect: ((String?) -> Unit)? = null

    // endregion -------------------------------------------------------------------------- >

    // region LIFECYCLE ------------------------------------------------------------------- >

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = BottomSheetSortBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        // Clears the binding so the inflated views are no longer referenced once the fragment is
        // destroyed.
        _binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments or no stored list, the list is empty and the sheet shows no rows.
        val items = arguments?.getStringArrayList(Builder.ITEMS_LIST)?.toList() ?: emptyList()
        // Null when nothing was selected, which leaves every row unchecked.
        val selectedItem = arguments?.getString(Builder.SELECTED_ITEM)

        // Set Recycler View layout
        activity?.let {
            // Set only while the fragment has an activity; otherwise the recycler is left without
            // a layout manager.
            binding.bottomSheetSortRecyclerView.layoutManager = LinearLayoutManager(
                    it,
                    RecyclerView.VERTICAL,
                    false)
        }

        // Set Recycler View adapter with data
        val adapter = GenericAdapter(
                listOf(
                        ArrayItem(
                                R.layout.item_bottom_sheet_sort,
                                ItemsListSupplier(items),
                                bindData = SortItemBinder(selectedItem, this))))
        binding.bottomSheetSortRecyclerView.adapter = adapter
        // Apply data changes
        adapter.notifyDataSetChanged()
    }
    // endregion -------------------------------------------------------------------------- >

    // region METHODS --------------------------------------------------------------------- >

    fun onSortItemSelected(isAlreadySelected: Boolean, item: String?) {
        // Example: with "Price" selected, tapping "Price" sends null, which clears the sort, while
        // tapping "Name" sends "Name".
        if (isAlreadySelected) {
            onSelect?.invoke(null)
        } else {
            onSelect?.invoke(item)
        }
    }

    // endregion ---------------------------------------------------------------------------- >

    // region PUBLIC METHODS -------------------------------------------------------------- >

    fun setOnSelectListener(onSelect: (String?) -> Unit) {
        this.onSelect = onSelect
    }

    // endregion ---------------------------------------------------------------------------- >

    class Builder {

        companion object {

            // region CONSTANTS --------------------------------------------------------------- >

            const val ITEMS_LIST = "ITEMS_LIST"
            /**
             * These keys are shared by createArgs and onViewCreated, so renaming one side breaks
             * the lookup.
             */
            const val SELECTED_ITEM = "SELECTED_ITEM"

            // endregion ---------------------------------------------------------------------- >
        }

        // region PRIVATE METHODS --------------------------------------------------------- >

        private fun createArgs(
                items: List<ProductSortItem>,
                selected: ProductSortItem?): Bundle {

            // Items with a null title are filtered out first, so the empty-string fallback is
            // never used. The list keeps the input order.
            return Bundle().apply {
                // Map and filter to strings, only non null title allowed
                putStringArrayList(ITEMS_LIST,
                        ArrayList(items.filter { it.title != null }.map { it.title ?: "" }))
                // A selected item whose title is null stores null, so no row shows as checked.
                putString(SELECTED_ITEM, selected?.title)
            }
        }

        // endregion ---------------------------------------------------------------------- >

        // region PUBLIC METHODS ---------------------------------------------------------- >

        fun build(items: List<ProductSortItem>, selected: ProductSortItem?): SortProductDialogFragment {
            // The arguments are attached before the fragment is shown, so onViewCreated finds them
            // in place.
            return SortProductDialogFragment().apply {
                arguments = createArgs(items, selected)
            }
        }

        // endregion ---------------------------------------------------------------------- >

    }
}
