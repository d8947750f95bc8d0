/*
 * Changes only the status of the profile's lastOrder through nested copies. A null profile gives
 * null, and a null lastOrder stays null.
 */
package com.lanroren.catalogue.business

import com.lanroren.catalogue.datamodel.auth.me.MeOutput
import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.datamodel.orders.Status

internal class OrderStatusUpdater(private val status: Status) : (MeOutput?) -> MeOutput? {
    override fun invoke(meOutput: MeOutput?): MeOutput? {
        return meOutput?.copy(lastOrder = meOutput.lastOrder?.copy(status = status))
    }
}
