/*
 * Maps an order to its cartWeight, yielding null for a null order.
 */
package com.lanroren.catalogue.business

import com.lanroren.catalogue.datamodel.auth.me.orders.Order

internal object CartWeightMapper : (Order?) -> Double? {
    override fun invoke(order: Order?): Double? {
        return order?.cartWeight
    }
}
