/*
 * Fetches an order's state, writes it into the user's data only when the status differs from the
 * last order's, and cancels the current-order runnable once the status is past.
 */
package com.lanroren.catalogue.business

import com.lanroren.catalogue.datamodel.orders.isPast
import timber.log.Timber

suspend fun UserBusinessModelImpl.refreshOrderStatus(orderId: String) {
    try {
        // A null state ends the refresh with no change.
        val state = orderBusinessModel.getOrderState(orderId) ?: return
        if (state.statusEnum != me.value?.lastOrder?.status?.statusEnum) {
            me.editData(OrderStatusUpdater(state))
        }
        if (state.statusEnum.isPast()) {
            currentOrderRunnableCode?.let { currentOrderHandler.removeCallbacks(it) }
        }
    } catch (e: Exception) {
        Timber.e(e)
    }
}
