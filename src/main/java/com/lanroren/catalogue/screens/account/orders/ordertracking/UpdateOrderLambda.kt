/*
 * On invoke, asks the activity's view model to update the order.
 */
package com.lanroren.catalogue.screens.account.orders.ordertracking

class UpdateOrderLambda(private val activity: OrderTrackingActivity) : Function0<Unit> {
    override fun invoke() {
        activity.viewModel.updateOrder()
    }
}
