/*
 * Picks the current order from a MeOutput, treating a past last order as none, and for a remaining
 * order restarts the periodic refresh on the business model's handler and registers a logout
 * handler.
 */
package com.lanroren.catalogue.business

import com.lanroren.catalogue.datamodel.auth.me.MeOutput
import com.lanroren.catalogue.datamodel.auth.me.orders.Order

class CurrentOrderUpdater(private val businessModel: UserBusinessModelImpl) : (MeOutput) -> Order? {
    override fun invoke(meStoreOutput: MeOutput): Order? {

        val order: Order? = if (meStoreOutput.lastOrder?.isPast() == true) null else meStoreOutput.lastOrder

        if (order != null) {
            // Removing the old runnable first leaves one self-posting refresh loop instead of
            // stacking another on each update.
            businessModel.currentOrderRunnableCode?.let { businessModel.currentOrderHandler.removeCallbacks(it) }

            businessModel.currentOrderRunnableCode = CurrentOrderRunnable(businessModel, order)

            // run() refreshes at once and reposts itself every 30 seconds.
            businessModel.currentOrderRunnableCode?.run()

            businessModel.connexionBusinessModel.addOnLogout(LogoutHandler(businessModel))
        }

        return order
    }
}
