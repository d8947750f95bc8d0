/*
 * Holds the current comparator, a flag for retailer event processing, and the first basket
 * received from each side.
 */
package com.pelnelor.core.store.basketComparator

import com.pelnelor.core.base.mvi.State
import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.model.SupplierProduct

internal data class BasketComparatorState(
    val comparator: BasketComparator? = null,
    val isProcessingRetailerEvent: Boolean = false,
    val firstSdkActiveBasket: List<BasketEntry>? = null,
    val firstSupplierBasket: List<SupplierProduct>? = null,
) : State
