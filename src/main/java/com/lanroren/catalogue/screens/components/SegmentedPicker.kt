/*
 * A two-option picker view that stays hidden until setPickerItems supplies a pair of items. It
 * then fills each side's label and icon and wires each container's click to move the selection
 * marker and run that item's callback. Which side is selected lives only in the visibility of the
 * two delimiter views, so passing true for both isSelected flags shows both markers until the
 * first click.
 */
package com.lanroren.catalogue.screens.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lanroren.catalogue.databinding.SegmentedPickerLayoutBinding
import com.lanroren.catalogue.utils.extensions.setVisible

class SegmentedPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = SegmentedPickerLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Hidden at construction so an empty picker never appears before setPickerItems is called.
        binding.root.setVisible(false)
    }

    data class PickerItem(
        val isSelected: Boolean,
        val label: String? = null,
        val drawable: Drawable? = null,
        val onClick: (() -> Unit)? = null
    )

    fun setPickerItems(items: Pair<PickerItem, PickerItem>) {
        binding.root.setVisible(true)
        val item1 = items.first
        val item2 = items.second

        // First item
        binding.tvPicker1.text = item1.label
        binding.ivPicker1.setImageDrawable(item1.drawable)
        binding.selectedDelimiter1.setVisible(item1.isSelected)
        /**
         * A click always marks this side and clears the other before the callback, even if it was
         * already selected; a null onClick only moves the marker.
         */
        binding.pickerContainer1.setOnClickListener {
            binding.selectedDelimiter1.setVisible(true)
            binding.selectedDelimiter2.setVisible(false)
            item1.onClick?.invoke()
        }

        // Second item
        binding.tvPicker2.text = item2.label
        binding.ivPicker2.setImageDrawable(item2.drawable)
        binding.selectedDelimiter2.setVisible(item2.isSelected)
        binding.pickerContainer2.setOnClickListener {
            binding.selectedDelimiter1.setVisible(false)
            binding.selectedDelimiter2.setVisible(true)
            item2.onClick?.invoke()
        }
    }
}
