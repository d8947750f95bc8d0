package com.pelnelor.core.data.repository.supplier

import com.pelnelor.core.model.Supplier

/**
 * Handle anything related with Suppliers
 * */
interface SupplierRepository {
    /**
     * Get a supplier
     *
     * @param supplierId id of the supplier to get
     * @return a supplier
    */
    suspend fun getSupplier(supplierId: String): Supplier

    /**
     * Confirm a basket to a supplier
     *
     * @param basketToken the id of the basket
    */
    suspend fun notifyConfirmBasket(basketToken: String)

    /**
     * Notify a supplier that a basket was paid
     *
     * @param basketToken the id of the basket
     * @param price the paid price
    */
    suspend fun notifyPaidBasket(basketToken: String, price: String)
}
