/*
 * Fills one store-filter row from a StoreFilterItem with its label and its image on a grey5
 * backdrop. The row frame has a primary_orange stroke when the item is selected and grey4
 * otherwise, on white in both cases. One shared instance, ITEM_BINDER, is handed to list
 * definitions as their bind function.
 */
package com.lanroren.catalogue.screens.delivery

import android.view.View
import androidx.core.content.ContextCompat
import com.lanroren.catalogue.R
import com.lanroren.catalogue.databinding.ItemStoreServiceBinding
import com.lanroren.catalogue.utils.extensions.loadImage
import com.lanroren.catalogue.utils.extensions.setStyles

class FilterItemBinder : (View, ReferenceStoreFragmentViewModel.StoreFilterItem) -> Unit {
	override fun invoke(view: View, item: ReferenceStoreFragmentViewModel.StoreFilterItem) {
		val binding = ItemStoreServiceBinding.bind(view)
		binding.tvLabel.text = item.label
		binding.ivImage.loadImage(item.imageUrl)
		binding.ivImage.setBackgroundColor(
			ContextCompat.getColor(
				view.context, R.color.grey5
			)
		)
		if (item.isSelected) {
			binding.root.setStyles(
				1,
				strokeColor = ContextCompat.getColor(view.context, R.color.primary_orange),
				backgroundColor = ContextCompat.getColor(view.context, R.color.primary_white)
			)
		} else {
			binding.root.setStyles(
				1,
				strokeColor = ContextCompat.getColor(view.context, R.color.grey4),
				backgroundColor = ContextCompat.getColor(view.context, R.color.primary_white)
			)
		}
		// The listener is replaced on each bind, so a recycled row always calls the onTap of the
		// item it now shows.
		binding.root.setOnClickListener { item.onTap() }
	}

	companion object {
		val ITEM_BINDER = FilterItemBinder()
	}
}
