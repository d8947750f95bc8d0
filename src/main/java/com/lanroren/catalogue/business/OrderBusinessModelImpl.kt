/*
 * Implements OrderBusinessModel by passing each call unchanged to LanrorenAPIService, with no
 * caching or transformation. A null from the service therefore reaches the caller as is.
 */
package com.lanroren.catalogue.business

import com.lanroren.catalogue.datamodel.orders.PromoCodeEligibilityInput
import com.lanroren.catalogue.datamodel.orders.PromoCodeEligibilityOutput
import com.lanroren.catalogue.datamodel.orders.Status
import com.lanroren.catalogue.network.services.LanrorenAPIService

class OrderBusinessModelImpl(private val lanrorenAPIService: LanrorenAPIService): OrderBusinessModel {

    override suspend fun getOrderState(id: String): Status? {
        return lanrorenAPIService.getOrderState(id)
    }

    override suspend fun getPromoCodeEligibile(input: PromoCodeEligibilityInput): PromoCodeEligibilityOutput? {
        return lanrorenAPIService.getPromoCodeEligibility(input)
    }
}
