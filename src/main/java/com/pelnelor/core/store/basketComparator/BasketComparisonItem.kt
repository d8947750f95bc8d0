package com.pelnelor.core.store.basketComparator

import com.pelnelor.core.model.AlterQuantityBasketEntry
import com.pelnelor.core.model.BasketEntry
import com.pelnelor.core.model.SupplierProduct

/**
 * One retailer product as both baskets hold it: [supplierProduct] is the product in the retailer's
 * basket, [entryQuantities] the quantity of each SDK basket entry that chose it.
 */
internal data class BasketComparisonItem(
    val supplierId: String,
    val supplierName: String?,
    val supplierImageURL: String?,
    val supplierProduct: SupplierProduct? = null,
    val entryQuantities: Map<String, Int> = mapOf(),
) {
    private val miamQuantity: Int
        get() = entryQuantities.values.sum()

    private val supplierQuantity: Int
        get() = supplierProduct?.quantity ?: 0

    fun addMiamEntry(entry: BasketEntry): BasketComparisonItem =
        copy(entryQuantities = entryQuantities + (entry.id to entry.quantity))

    /**
     * The retailer product with the quantity the SDK added or took away since [previous]; null when
     * the SDK quantity did not change.
     */
    fun retailerProductAddedOrUpdatedFromMiam(previous: BasketComparisonItem?): SupplierProduct? {
        val delta = miamQuantity - (previous?.miamQuantity ?: 0)
        if (delta == 0) return null
        return toSupplierProduct(maxOf(0, supplierQuantity + delta))
    }

    /**
     * The retailer product without the SDK quantity, when the SDK no longer holds it.
     */
    fun retailerProductsRemovedFromMiam(next: BasketComparisonItem?): SupplierProduct? {
        if (next != null || miamQuantity == 0) return null
        return toSupplierProduct(maxOf(0, supplierQuantity - miamQuantity))
    }

    /**
     * When the retailer's basket holds less of the product than the SDK entries, takes the
     * difference off the entries, one after the other.
     */
    fun miamProductRemoved(): List<AlterQuantityBasketEntry> {
        var toRemove = miamQuantity - supplierQuantity
        if (toRemove <= 0) return listOf()
        return entryQuantities.mapNotNull { (entryId, quantity) ->
            val removed = minOf(quantity, toRemove)
            toRemove -= removed
            if (removed > 0) AlterQuantityBasketEntry(entryId, -removed) else null
        }
    }

    private fun toSupplierProduct(quantity: Int) = SupplierProduct(
        id = supplierId,
        quantity = quantity,
        name = supplierName,
        imageURL = supplierImageURL,
    )
}
