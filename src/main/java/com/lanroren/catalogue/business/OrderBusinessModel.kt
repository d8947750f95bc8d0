/*
 * Declares two suspend order calls, one fetching an order's status by id and one checking
 * promo-code eligibility, both returning nullable results.
 */
package com.lanroren.catalogue.business

import com.lanroren.catalogue.datamodel.orders.PromoCodeEligibilityInput
import com.lanroren.catalogue.datamodel.orders.PromoCodeEligibilityOutput
import com.lanroren.catalogue.datamodel.orders.Status

interface OrderBusinessModel {

    suspend fun getOrderState(id: String): Status?

    suspend fun getPromoCodeEligibile(input: PromoCodeEligibilityInput): PromoCodeEligibilityOutput?
}
