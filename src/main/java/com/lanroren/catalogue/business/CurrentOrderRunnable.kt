package com.lanroren.catalogue.business

import com.lanroren.catalogue.datamodel.auth.me.orders.Order

class CurrentOrderRunnable(
    private val businessModel: UserBusinessModelImpl,
    private val order: Order
) : Runnable {

    // Reschedules itself so the current order state is refreshed every 30 seconds
    override fun run() {
        // Posting before the update keeps the 30-second loop alive even if the update throws.
        businessModel.currentOrderHandler.postDelayed(this, 30000)
        businessModel.updateCurrentOrderState(order.id)
    }
}
