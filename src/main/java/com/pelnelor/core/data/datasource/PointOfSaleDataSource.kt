/*
 * Contract for looking up a point of sale by external and supplier ID.
 */
package com.pelnelor.core.data.datasource

import com.pelnelor.core.model.PointOfSale

interface PointOfSaleDataSource {

    suspend fun getPosFormExtId(extId: String, supplierId: String): PointOfSale?

}
