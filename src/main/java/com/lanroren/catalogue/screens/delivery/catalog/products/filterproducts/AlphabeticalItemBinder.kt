/*
 * Fills one letter section of the alphabetical filter list. It sets the letter label, then gives
 * the section's own vertical RecyclerView a GenericAdapter with a single ArrayItem, whose
 * selectable filter rows come from AlphabeticalItemValues for this item and are bound by
 * AlphabeticalValueBinder. The binder has no fields, so one shared ITEM_BINDER instance is used.
 */
package com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ItemAlphabeticalListBinding
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.AlphabeticalListActivityViewModel.AlphabeticalItem
import com.lanroren.catalogue.utils.ArrayItem
import com.lanroren.catalogue.utils.GenericAdapter

class AlphabeticalItemBinder : (View, AlphabeticalItem) -> Unit {
    companion object {
        val ITEM_BINDER = AlphabeticalItemBinder()
    }

    override fun invoke(view: View, item: AlphabeticalItem) {
        val binding = ItemAlphabeticalListBinding.bind(view)
        binding.tvLetter.text = item.letterLabel

        // Nested list of the filters grouped under this letter
        val adapter = GenericAdapter(
            listOf(
                ArrayItem(
                    R.layout.item_filter_selectable,
                    AlphabeticalItemValues(item),
                    bindData = AlphabeticalValueBinder
                )
            )
        )
        // A new adapter and layout manager are built on every bind, so a recycled row drops the
        // nested list of the letter it showed before.
        binding.rv.adapter = adapter
        binding.rv.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        adapter.notifyDataSetChanged()
    }
}
