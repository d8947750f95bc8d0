/*
 * Shows a bottom sheet whose wheel picker lists the supplied slots as labels, titled for
 * collection or delivery depending on isClickAndCollect. The caller must call setSlotsData before
 * the view is created, because update reads items, action and preselection once, in onViewCreated.
 * When the user taps Validate, the chosen label is matched back to its slot, the callback receives
 * it, and the sheet dismisses itself.
 */
package com.lanroren.catalogue.screens.delivery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.BottomSheetDialogSlotSelectorBinding
import com.lanroren.catalogue.datamodel.store.ParsedSlot
import com.lanroren.catalogue.utils.extensions.toSlotLabel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SlotSelectorBottomSheetDialogFragment(
    val isClickAndCollect: Boolean
) : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "SlotSelectorBottomSheetDialogFragment"
    }

    private var _binding: BottomSheetDialogSlotSelectorBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, while _binding is null.
     */
    private val binding get() = _binding!!

    private var items: List<ParsedSlot> = listOf()
    private var action: ((ParsedSlot?) -> Unit)? = null
    /**
     * Index into items that the wheel starts on; the default 0 selects the first slot.
     */
    private var preselection: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = BottomSheetDialogSlotSelectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Later calls to setSlotsData do not reach the picker, because update only runs here.
        update()
    }

    private fun update() {
        val formattedItems = items.map {
            it to it.toSlotLabel()
        }

        binding.tvTitle.setText(if (isClickAndCollect) R.string.collect_slots_label else R.string.delivery_slots_label)
        binding.wheelPicker.setWheelItems(formattedItems.map { it.second }, false, preselection)
        binding.btValidate.setOnClickListener {
            val selectedItem = binding.wheelPicker.getWheelItemSelected()
            // Matches by label text, so if two slots format to the same label the first one wins;
            // if nothing matches, the callback receives null.
            val item = formattedItems.firstOrNull { it.second == selectedItem }
            action?.invoke(item?.first)
            dismiss()
        }

    }

    fun setSlotsData(items: List<ParsedSlot>, action: (ParsedSlot?) -> Unit, preselection: Int = 0) {
        this.items = items
        this.action = action
        this.preselection = preselection
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
