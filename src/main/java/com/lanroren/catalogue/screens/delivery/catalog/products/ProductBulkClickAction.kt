/*
 * Wraps a view model and a product as a no-argument callable that forwards a bulk click on that
 * product.
 */
package com.lanroren.catalogue.screens.delivery.catalog.products

import com.lanroren.catalogue.datamodel.product.Product

class ProductBulkClickAction(
    private val viewModel: ProductDetailActivityViewModelImpl,
    private val product: Product
) : () -> Unit {
    override fun invoke() {
        viewModel.onProductBulkClick(product)
    }

}
