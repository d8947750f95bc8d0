/*
 * Binds one sort option row inside the sort bottom sheet. The row shows a check image only when
 * its text matches the selected option. A tap reports back to the owning dialog, passing the row's
 * text and whether it was already selected.
 */
package com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts

import android.view.View
import com.lanroren.catalogue.databinding.ItemBottomSheetSortBinding
import com.lanroren.catalogue.utils.extensions.setVisible

class SortItemBinder(
        private val selectedItem: String?,
        private val fragment: SortProductDialogFragment): (View, String?) -> Unit {
    override fun invoke(view: View, item: String?) {
        ItemBottomSheetSortBinding.bind(view).apply {
            itemSortBottomSheetLabel.text = item
            // Titles come in as non-null strings, so when the selection is null, no row is
            // checked.
            itemSortBottomSheetCheckImageview.setVisible(selectedItem == item)
            view.setOnClickListener {
                // Passing the already-selected flag lets the dialog turn a tap on the current
                // choice into clearing it.
                fragment.onSortItemSelected(
                        isAlreadySelected = selectedItem == item,
                        item = item)
            }
        }
    }
}
