/*
 * Declares a suspending lookup of a retailer's active packages.
 */
package com.pelnelor.core.data.repository.package_

import com.pelnelor.core.model.Package

interface PackageRepository {
    suspend fun getActivePackageForRetailer(retailerId: String): List<Package>
}
