/*
 * Contract for loading the active packages of one supplier.
 */
package com.pelnelor.core.data.datasource

import com.pelnelor.core.model.Package

interface PackageDataSource {
    suspend fun getActivePackagesFromSupplierID(supplierId: String): List<Package>
}
