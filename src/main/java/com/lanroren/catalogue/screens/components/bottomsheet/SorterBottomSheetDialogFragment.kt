/*
 * Shows a bottom sheet that opens fully expanded and lists sort options as checkable rows in a
 * vertical RecyclerView. Callers pass SortItem values to setItems, which wraps each one in a
 * G2ValorisedItem tied to sortItemDef and then refreshes the G2Adapter. The adapter is handed a
 * lambda that returns the items field, so it reads that field rather than a list captured at
 * construction. The view binding exists only between onCreateView and onDestroyView, so setTitle
 * must be called within that window.
 */
package com.lanroren.catalogue.screens.components.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks2.ActionClickListener
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.BottomSheetSorterBinding
import com.lanroren.catalogue.databinding.ItemBottomSheetSorterBinding
import com.lanroren.catalogue.utils.G2Adapter
import com.lanroren.catalogue.utils.G2Item
import com.lanroren.catalogue.utils.G2ValorisedItem
import com.lanroren.catalogue.utils.G2WithDataItemDef
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SorterBottomSheetDialogFragment: BottomSheetDialogFragment() {

    companion object {
        private const val SORT_ITEM_VIEWTYPE = 1
        const val TAG = "SorterBottomSheetDialogFragment"

        data class SortItem(val label: String, val isSelected: Boolean)
    }

    private var _binding: BottomSheetSorterBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null at those
     * times.
     */
    private val binding get() = _binding!!

    private var items: List<G2Item> = emptyList()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), this.theme)
        // Forces the expanded state so the sheet does not open partly collapsed.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return bottomSheetDialog
    }

    /**
     * Binds one SortItem row: the checkbox state and label come from the item, and a click on the
     * row goes to an ActionClickListener for this fragment.
     */
    private val sortItemDef = G2WithDataItemDef<SortItem>(R.layout.item_bottom_sheet_sorter, SORT_ITEM_VIEWTYPE) {
        val itemBinding = ItemBottomSheetSorterBinding.bind(this)
        itemBinding.checkbox.setChecked(it.isSelected)
        itemBinding.checkbox.text = it.label
        itemBinding.root.setOnClickListener(ActionClickListener(this@SorterBottomSheetDialogFragment, 7))
    }

    val adapter = G2Adapter({
        items
    }, listOf(sortItemDef))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = BottomSheetSorterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment does not hold on to the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvSortItems.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvSortItems.adapter = adapter
    }

    fun setItems(sortItems: List<SortItem>) {
        // Replaces the whole list. This does not touch binding, so it can run before the view
        // exists, and notifyDataSetChanged redraws every row.
        this.items = sortItems.map {
            G2ValorisedItem(sortItemDef, it)
        }
        adapter.notifyDataSetChanged()
    }

    fun setTitle(title: String) {
        // Needs a live view: calling this before onCreateView or after onDestroyView throws
        // through binding.
        binding.tvTitle.text = title
    }

}
