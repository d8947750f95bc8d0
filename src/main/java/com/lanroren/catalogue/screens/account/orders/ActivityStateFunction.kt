/*
 * Maps the latest error and order list to an ActivityState of three flags: no orders or offline, a
 * service error, and orders present.
 */
package com.lanroren.catalogue.screens.account.orders

internal class ActivityStateFunction : (ServiceError?, List<HistoryOrderItem>?) -> ActivityState {

    companion object {
        val STATE_COMBINER = ActivityStateFunction()
    }

    override fun invoke(wsError: ServiceError?, orders: List<HistoryOrderItem>?): ActivityState {
        return ActivityState(
            orders.isNullOrEmpty() || wsError is ServiceError.NoInternet,
            wsError is ServiceError.WsError,
            !orders.isNullOrEmpty()
        )
    }
}
