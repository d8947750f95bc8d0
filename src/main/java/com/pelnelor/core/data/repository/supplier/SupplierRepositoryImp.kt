/*
 * Reads suppliers and reports basket status changes to the supplier through SupplierDataSource.
 */
package com.pelnelor.core.data.repository.supplier

import com.pelnelor.core.data.datasource.SupplierDataSource
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.model.Supplier

class SupplierRepositoryImp(
    private val supplierDataSource: SupplierDataSource
) : SupplierRepository {
    override suspend fun getSupplier(supplierId: String): Supplier = supplierDataSource.getSupplier(supplierId)

    override suspend fun notifyConfirmBasket(basketToken: String) {
        // The supplier id is read from MiamDI.environment at each call, not held by this class.
        supplierDataSource.notifyBasketUpdated(basketToken, MiamDI.environment.supplierId, CONFIRMED)
    }

    override suspend fun notifyPaidBasket(basketToken: String, price: String) {
        // Same report as a confirmation, with status PAID and the price string added.
        supplierDataSource.notifyBasketUpdated(basketToken, MiamDI.environment.supplierId, PAID, price)
    }

    private companion object {
        const val CONFIRMED = "CONFIRMED"
        const val PAID = "PAID"
    }
}
