/*
 * Supplies the images of a product's main informations when invoked, giving an empty list instead
 * of null when there are no images.
 */
package com.lanroren.catalogue.screens.delivery.catalog.products

import com.lanroren.catalogue.screens.delivery.catalog.products.ProductDetailActivityViewModel.RecyclerViewItem.ProductMainInformations

class ProductImagesProvider(
    private val informations: ProductMainInformations
): () -> List<String> {
   override fun invoke(): List<String> {
       return informations.images ?: listOf()
   }
}
