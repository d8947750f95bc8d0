/*
 * Fetches points of sale through the data source and also keeps one point-of-sale string in user
 * preferences.
 */
package com.pelnelor.core.data.repository.pointOfSale

import com.pelnelor.core.data.datasource.PointOfSaleDataSource
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.model.PointOfSale
import com.pelnelor.core.services.UserPreferences

class PointOfSaleRepositoryImp(private val pointOfSaleDataSource: PointOfSaleDataSource) :
    PointOfSaleRepository {

    override suspend fun getPosFormExtId(extId: String, supplierId: String): PointOfSale? =
        pointOfSaleDataSource.getPosFormExtId(extId, supplierId)

    /**
     * Shared by all instances; the preferences service is read from MiamDI when the class is
     * initialized, so it must exist before pointOfSale is first used.
     */
    companion object {
        // Shared Preference Service
        private val userSharedPrefService: UserPreferences = MiamDI.userPreferences
        private const val POINT_OF_SALE_PREF_KEY = "pointOfSale"

        var pointOfSale: String?
            get() = userSharedPrefService.getStringOrNull(POINT_OF_SALE_PREF_KEY)
            set(value) {
                // Null is ignored, leaving the stored value in place.
                if (value != null) {
                    userSharedPrefService.putString(POINT_OF_SALE_PREF_KEY, value)
                }
            }
    }
}
