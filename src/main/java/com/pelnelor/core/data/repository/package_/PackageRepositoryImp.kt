/*
 * Fetches a retailer's active packages by delegating straight to the injected data source.
 */
package com.pelnelor.core.data.repository.package_

import com.pelnelor.core.data.datasource.PackageDataSource
import com.pelnelor.core.model.Package

class PackageRepositoryImp(private val packageDataSource: PackageDataSource) :
    PackageRepository {

    override suspend fun getActivePackageForRetailer(retailerId: String): List<Package> {
        // The retailer id goes unchanged into the data source's supplier-ID lookup.
        return packageDataSource.getActivePackagesFromSupplierID(retailerId)
    }
}
