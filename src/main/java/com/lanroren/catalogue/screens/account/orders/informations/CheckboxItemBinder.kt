/*
 * Binds one checkbox choice row with its label and checked state; a tap anywhere on the row calls
 * the choice's onTap.
 */
package com.lanroren.catalogue.screens.account.orders.informations

import android.view.View
import com.lanroren.catalogue.databinding.ItemCheckboxBinding

object CheckboxItemBinder : Function2<View, OrderHelpEntryFragmentViewModel.QuestionChoice, Unit> {
    override fun invoke(
            view: View,
            choice: OrderHelpEntryFragmentViewModel.QuestionChoice
    ) {
        val binding: ItemCheckboxBinding = ItemCheckboxBinding.bind(view)
        binding.checkbox.isChecked = choice.isSelected
        binding.checkbox.text = choice.label
        // The checkbox is not toggled here, so its checked state changes only when the choice is
        // bound again.
        binding.root.setOnClickListener {
            choice.onTap()
        }
    }

}
