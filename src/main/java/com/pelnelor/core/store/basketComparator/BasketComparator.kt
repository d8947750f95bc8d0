/*
 * Keeps a snapshot that maps each product id to a BasketComparisonItem, and compares two snapshots
 * to work out what to push to each side. Each update method copies the map into a
 * BasketComparatorData, lets it change the copy, and returns a new comparator. resolveFromSDK
 * returns supplier products to send, and resolveFromSupplier returns quantity changes for SDK
 * entries.
 */
package com.pelnelor.core.store.basketComparator

import com.pelnelor.core.model.AlterQuantityBasketEntry
import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.model.SupplierProduct

/**
 * The same key serves as the SDK entry's selected item extId and as the supplier product id.
 */
internal data class BasketComparator(
    val extIdToComparisonItem: Map<String, BasketComparisonItem> = mapOf()
) {
    /**
     * Returns a list of all supplierProduct added to the MIAM basket
     */
    private fun addedOrUpdatedFromSDK(
        newBasketComparator: BasketComparator,
    ): List<SupplierProduct> =
        newBasketComparator.extIdToComparisonItem.mapNotNull { (extId, newBasketComparisonItem) ->
            newBasketComparisonItem.retailerProductAddedOrUpdatedFromMiam(
                extIdToComparisonItem[extId]
            )
        }


    /**
     * Returns a list of all supplierProduct removed from the MIAM basket
     */
    private fun removedFromSDK(newBasketComparator: BasketComparator): List<SupplierProduct> =
        extIdToComparisonItem.mapNotNull { (extId, oldBasketComparisonItem) ->
            oldBasketComparisonItem.retailerProductsRemovedFromMiam(newBasketComparator.extIdToComparisonItem[extId])
        }

    /**
     * Builds the map from scratch and ignores the receiver's current map.
     */
    fun init(
        supplierBasket: List<SupplierProduct>,
        sdkActiveBasket: List<BasketEntry>
    ): BasketComparator {
        val basketComparatorData = BasketComparatorData()

        basketComparatorData.init(
            supplierBasket = supplierBasket,
            sDKActiveBasket = sdkActiveBasket
        )

        return copy(
            extIdToComparisonItem = basketComparatorData.extIdToComparisonItem
        )
    }

    /**
     * The receiver is the older snapshot. Items present only in the new one are compared against
     * null, and items present only in the old one get null as their new counterpart. Additions and
     * updates come first in the returned list, then removals.
     */
    fun resolveFromSDK(newBasketComparator: BasketComparator): List<SupplierProduct> {
        val list = mutableListOf<SupplierProduct>()

        list.addAll(
            addedOrUpdatedFromSDK(
                newBasketComparator = newBasketComparator
            )
        )
        list.addAll(
            removedFromSDK(
                newBasketComparator = newBasketComparator
            )
        )

        return list
    }

    /**
     * Walks only the old snapshot's keys, so ids new to the supplier basket contribute nothing.
     * Each item's list is flattened into one result.
     */
    fun resolveFromSupplier(newComparator: BasketComparator): List<AlterQuantityBasketEntry> =
        extIdToComparisonItem.flatMap { (extId, oldBasketComparisonItem) ->
            val result =
                if (newComparator.extIdToComparisonItem[extId] == null) {
                    // Product gone from the retailer basket: compare against a zero quantity
                    oldBasketComparisonItem.copy(
                        supplierProduct = SupplierProduct(
                            id = oldBasketComparisonItem.supplierId,
                            quantity = 0
                        )
                    ).miamProductRemoved()
                } else {
                    newComparator.extIdToComparisonItem[extId]!!.miamProductRemoved()
                }
            result
        }

    fun updateReceivedFromSDK(sdkActiveBasket: List<BasketEntry>): BasketComparator {
        // toMutableMap builds a new map, so the changes below leave this comparator's map as it
        // was.
        val updatedMap = extIdToComparisonItem.toMutableMap()
        val basketComparatorData = BasketComparatorData(updatedMap)

        basketComparatorData.updateMapFromSdk(
            sdkActiveBasket = sdkActiveBasket
        )

        return copy(
            extIdToComparisonItem = basketComparatorData.extIdToComparisonItem
        )
    }

    fun updateReceivedFromSupplier(supplierBasket: List<SupplierProduct>): BasketComparator {
        val updatedMap = extIdToComparisonItem.toMutableMap()
        val basketComparatorData = BasketComparatorData(updatedMap)

        // Products with a quantity of zero or less are dropped here, so the delete pass treats
        // them as gone and removes their items.
        val filteredSupplierList = supplierBasket.filter {
            it.quantity > 0
        }

        basketComparatorData.updateMapFromSupplier(
            supplierBasket = filteredSupplierList
        )

        return copy(
            extIdToComparisonItem = basketComparatorData.extIdToComparisonItem
        )
    }

    override fun toString(): String = extIdToComparisonItem.toString()
}
