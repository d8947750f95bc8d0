/*
 * Contract for fetching a supplier and reporting basket status changes to it, where the price may
 * be left out.
 */
package com.pelnelor.core.data.datasource

import com.pelnelor.core.model.Supplier

interface SupplierDataSource {
    suspend fun getSupplier(supplierId: String): Supplier
    suspend fun notifyBasketUpdated(
        basketToken: String,
        supplierId: String,
        status: String,
        price: String? = null
    )
}
