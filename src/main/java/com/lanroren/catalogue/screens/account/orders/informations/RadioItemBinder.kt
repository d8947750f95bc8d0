/*
 * Binds one radio choice row, with the label in a separate text view; a tap anywhere on the row
 * calls the choice's onTap, and the checked state changes only on the next bind.
 */
package com.lanroren.catalogue.screens.account.orders.informations

import android.view.View
import com.lanroren.catalogue.databinding.ItemRadiobuttonBinding

object RadioItemBinder : Function2<View, OrderHelpEntryFragmentViewModel.QuestionChoice, Unit> {
    override fun invoke(
            view: View,
            choice: OrderHelpEntryFragmentViewModel.QuestionChoice
    ) {
        val binding: ItemRadiobuttonBinding = ItemRadiobuttonBinding.bind(view)
        binding.radioButton.isChecked = choice.isSelected
        binding.tvLabel.text = choice.label
        binding.root.setOnClickListener { choice.onTap() }
    }
}
