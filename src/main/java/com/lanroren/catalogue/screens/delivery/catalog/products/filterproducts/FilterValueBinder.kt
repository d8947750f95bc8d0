/*
 * Binds one filter value row. The checkbox shows the selection, the label shows the text, and a
 * tap on the row runs the value's tap handler.
 */
package com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts

import android.view.View
import com.lanroren.catalogue.databinding.ItemFilterSelectableBinding

object FilterValueBinder: (View, FiltersActivityViewModel.FilterValueItem) -> Unit {
    override fun invoke(view: View, item: FiltersActivityViewModel.FilterValueItem) {
        ItemFilterSelectableBinding.bind(view).apply {
            cbSelected.isChecked = item.isSelected
            tvLabel.text = item.label
            // The binding's root is the view given to bind, so the tap target is the same as in
            // the alphabetical binder.
            root.setOnClickListener {
                item.onTap()
            }
        }
    }
}
