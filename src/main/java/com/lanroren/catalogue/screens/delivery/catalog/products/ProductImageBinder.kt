/*
 * Puts an image string into an image item view by wrapping the view in its generated binding and
 * handing the string to loadImage. The binder has no state, so one shared instance is exposed as
 * IMAGE_BINDER.
 */
package com.lanroren.catalogue.screens.delivery.catalog.products

import android.view.View
import com.lanroren.catalogue.databinding.ItemProductDetailImageBinding
import com.lanroren.catalogue.utils.extensions.loadImage

class ProductImageBinder(
): (View, String) -> Unit {

    companion object {
        val IMAGE_BINDER = ProductImageBinder()
    }

    override fun invoke(view: View, image: String) {
        val itemBinding = ItemProductDetailImageBinding.bind(view)
        itemBinding.ivProductImage.loadImage(image)
    }
}
