/*
 * Bundles a product and its list position into a no-argument callable that reports a click on them
 * to the view model.
 */
package com.lanroren.catalogue.screens.delivery.catalog.products

import com.lanroren.catalogue.datamodel.product.Product

class ProductClickAction (
    private val viewModel: ProductDetailActivityViewModelImpl,
    private val product: Product,
    private val position: Int
): () -> Unit {
    override fun invoke() {
        viewModel.onProductClick(product, position)
    }
}
