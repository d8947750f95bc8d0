/*
 * Binds one alphabetical value row. The checkbox shows whether the value is selected, the label
 * shows its text, and a tap on the row calls the item's own tap handler.
 */
package com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts

import android.view.View
import com.lanroren.catalogue.databinding.ItemFilterSelectableBinding

object AlphabeticalValueBinder: (View, AlphabeticalListActivityViewModel.AlphabeticalValueItem) -> Unit {
    override fun invoke(view: View, item: AlphabeticalListActivityViewModel.AlphabeticalValueItem) {
        ItemFilterSelectableBinding.bind(view).apply {
            cbSelected.isChecked = item.isSelected
            tvLabel.text = item.label
            // The listener goes on the passed view, so a recycled row rebound to another item
            // replaces the old handler.
            view.setOnClickListener {
                item.onTap()
            }
        }
    }
}
