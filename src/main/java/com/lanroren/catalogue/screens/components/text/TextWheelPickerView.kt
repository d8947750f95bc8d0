/*
 * Wraps a NumberPicker to pick a string from a list. The picker's numeric value is used as the
 * index into listItems.
 */
package com.lanroren.catalogue.screens.components.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lanroren.catalogue.databinding.TextWheelPickerLayoutBinding

class TextWheelPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding = TextWheelPickerLayoutBinding.inflate(LayoutInflater.from(this.context), this, true)
    private var listItems = listOf<String>()

    fun setWheelItems(items: List<String>, isCircular: Boolean, preselectedValue: Int? = 0) {
        listItems = items
        binding.nbPicker.apply {
            wrapSelectorWheel = isCircular
            // Displayed values are cleared first because the picker checks the old array against
            // the new range when maxValue changes.
            displayedValues = null
            minValue = 0
            // The range is 0 to size - 1, one position per string, so the list must not be empty.
            maxValue = listItems.size - 1
            displayedValues = listItems.toTypedArray()
            // A null preselection selects the first item.
            value = preselectedValue ?: 0
        }
    }

    /**
     * Reads the string at the picker's current index.
     */
    fun getWheelItemSelected() = listItems[binding.nbPicker.value]
    fun getWheelItemSelectedPos() = binding.nbPicker.value
}
