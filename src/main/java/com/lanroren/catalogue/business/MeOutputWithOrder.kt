/*
 * Returns a copy of a MeOutput with lastOrder set to the given order; a null MeOutput stays null.
 */
package com.lanroren.catalogue.business

import com.lanroren.catalogue.datamodel.auth.me.MeOutput
import com.lanroren.catalogue.datamodel.auth.me.orders.Order

internal class MeOutputWithOrder(private val order: Order) : (MeOutput?) -> MeOutput? {
    override fun invoke(output: MeOutput?): MeOutput? = output?.copy(lastOrder = order)
}
