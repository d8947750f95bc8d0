/*
 * Working copy that BasketComparator uses to rebuild its map from either basket. Each update runs
 * an add-or-update pass and then a delete pass over the same map. Supplier updates set
 * supplierProduct and drop ids missing from the supplier list. SDK updates add entries, then
 * recompute every item's entryQuantities from the active basket.
 */
package com.pelnelor.core.store.basketComparator

import com.pelnelor.core.handler.LogHandler
import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.model.SupplierProduct

internal data class BasketComparatorData(
    val extIdToComparisonItem: MutableMap<String, BasketComparisonItem> = mutableMapOf()
) {
    /**
     * Entries with no selected item extId are skipped. A new item takes its name from the entry.
     * Its image comes from the related item whose id matches the selected item id as a string, or
     * is null if none matches.
     */
    private fun addOrUpdateEntryFromSdk(sdkActiveBasket: List<BasketEntry>) =
        sdkActiveBasket
            .forEach { entry ->
                val extId = entry.selectedItem?.attributes?.extId ?: return@forEach
                val currentRetailerItem =
                    extIdToComparisonItem[extId] ?: BasketComparisonItem(
                        supplierId = extId,
                        supplierName = entry.name,
                        supplierImageURL = entry.relationships
                            ?.items?.data?.firstOrNull { it.id == entry.attributes?.selectedItemId.toString() }
                            ?.attributes?.image,
                    )

                // Add MIAM entry
                extIdToComparisonItem[extId] = currentRetailerItem.addMiamEntry(entry)
            }

    /**
     * Name and image are only set when the item is created; an existing item keeps them and only
     * its supplierProduct is replaced.
     */
    private fun addOrUpdateEntryFromSupplier(supplierProducts: List<SupplierProduct>) =
        supplierProducts.forEach { newProduct ->
            val currentRetailerItem =
                extIdToComparisonItem[newProduct.id] ?: BasketComparisonItem(
                    supplierId = newProduct.id,
                    supplierName = newProduct.name,
                    supplierImageURL = newProduct.imageURL,
                )

            // Update product
            extIdToComparisonItem[newProduct.id] =
                currentRetailerItem.copy(
                    supplierProduct = newProduct
                )
        }


    private fun deleteEntryInMapFromSdk(sdkActiveBasket: List<BasketEntry>) {
        extIdToComparisonItem.keys.toList().forEach { extId ->
            val currentRetailerItem = extIdToComparisonItem[extId] ?: run {
                LogHandler.error("BasketComparatorData - deleteEntryInMapFromSDK - extId $extId not found");return@forEach
            }

            val entries = sdkActiveBasket.filter { entry ->
                entry.selectedItem != null && entry.selectedItem?.attributes?.extId.toString() == extId && entry.attributes?.quantity?.let { it > 0}?:false
            }

            // Example: entries A (extId x, quantity 2) and B (extId x, quantity 0) give x the map
            // {A.id: 2}. An item with no matching entries keeps its place with an empty map. The
            // !! calls rely on the filter having required a positive quantity.
            val quantities =  entries.associate { entry -> entry.id to entry.attributes!!.quantity!! }

            this.extIdToComparisonItem[extId] = currentRetailerItem.copy(
                entryQuantities = quantities
            )
        }
    }


    private fun deleteEntryInMapFromSupplier(supplierBasket: List<SupplierProduct>) {
        // Copies the keys first because removing from the map while iterating its live key set
        // would fail. Items that only had SDK entries are removed too.
        extIdToComparisonItem.keys.toList().forEach { extId ->
            val currentRetailerItem = extIdToComparisonItem[extId]
            val newProduct = supplierBasket.firstOrNull { it.id == extId }

            if (newProduct == null && currentRetailerItem != null) {
                extIdToComparisonItem.remove(extId)
            }
        }
    }

    /**
     * The supplier pass runs first; if it ran after the SDK pass, its delete step would drop every
     * item known only from SDK entries.
     */
    fun init(supplierBasket: List<SupplierProduct>, sDKActiveBasket: List<BasketEntry>) {
        updateMapFromSupplier(
            supplierBasket = supplierBasket
        )

        addOrUpdateEntryFromSdk(
            sdkActiveBasket = sDKActiveBasket
        )
    }

    fun updateMapFromSdk(sdkActiveBasket: List<BasketEntry>) {
        // Add and update
        addOrUpdateEntryFromSdk(sdkActiveBasket = sdkActiveBasket)

        // Delete
        deleteEntryInMapFromSdk(sdkActiveBasket = sdkActiveBasket)
    }

    fun updateMapFromSupplier(supplierBasket: List<SupplierProduct>) {
        // Add and update
        addOrUpdateEntryFromSupplier(
            supplierProducts = supplierBasket
        )

        // Delete
        deleteEntryInMapFromSupplier(
            supplierBasket = supplierBasket
        )
    }
}
