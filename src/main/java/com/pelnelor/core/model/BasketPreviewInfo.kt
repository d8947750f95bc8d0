package com.pelnelor.core.model

/**
 * A recipe of the basket and how many of its entries are in the basket with a product.
 */
data class BasketPreviewInfo(
    val recipe: Recipe,
    val foundEntriesCount: Int,
)
