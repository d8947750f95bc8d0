/*
 * Click callback that posts an OnOrderTrackingClick action carrying the order id to the view
 * model's oneShotAction.
 */
package com.lanroren.catalogue.screens.account.orders

import com.lanroren.catalogue.datamodel.auth.me.orders.Order

class OrderTrackingClickHandler(private val viewModel: OrdersActivityViewModelImpl, private val order: Order) :
    () -> Unit {
    override fun invoke() {
        viewModel.oneShotAction.postValue(OneShotAction.OnOrderTrackingClick(order.id))
    }
}
