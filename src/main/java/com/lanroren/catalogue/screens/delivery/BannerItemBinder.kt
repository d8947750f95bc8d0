/*
 * Fills a recycled banner row from an item; the binding is rebuilt on each call, so nothing is
 * kept between rows.
 */
package com.lanroren.catalogue.screens.delivery

import android.view.View
import com.lanroren.catalogue.databinding.ItemCatalogBannerBinding
import com.lanroren.catalogue.utils.extensions.loadImage
import com.lanroren.catalogue.utils.extensions.setTextOrGone

internal object BannerItemBinder {
    val binder: (View, DeliveryFragmentViewModel.BannerItem) -> Unit = { view, item ->
        val binding = ItemCatalogBannerBinding.bind(view)

        binding.ivBackgroundImage.loadImage(item.img)
        binding.tvTagLabel.apply {
            setTextOrGone(item.label)
            setCompoundDrawablesWithIntrinsicBounds(item.drawable, null, null, null)
            // The listener goes on the row root, not the label, even though it sits inside the
            // label's apply block.
            binding.root.setOnClickListener { item.onClick() }
        }
    }
}
