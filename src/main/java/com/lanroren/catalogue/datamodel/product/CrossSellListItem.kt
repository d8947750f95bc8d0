/*
 * Holds one cross-sell row's display data; quantity is a MutableLiveData, so observers see its
 * changes, while maxQuantity is a plain Int.
 */
package com.lanroren.catalogue.datamodel.product

import androidx.lifecycle.MutableLiveData

data class CrossSellListItem(
    val isBibi: Boolean,
    val label: String,
    val sublabel: String,
    val imageUrl: String?,
    val quantity: MutableLiveData<Int>,
    val maxQuantity: Int,
    val price: String,
    val oldPrice: String?,
    val controllers: ProductItemListeners
)
