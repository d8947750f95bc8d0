/*
 * Groups a product item's quantity controller with its click callbacks; the favorite callback is
 * optional and defaults to null.
 */
package com.lanroren.catalogue.datamodel.product

data class ProductItemListeners(
    val quantityController: ProductQuantityController,
    val onItemClick: () -> Unit,
    val onFavoriteClick: (() -> Unit)? = null,
)
