/*
 * Posts an OpenOrderHelpActivity action with the order's id and past flag to the view model when
 * invoked as a click callback.
 */
package com.lanroren.catalogue.screens.account.orders

import com.lanroren.catalogue.datamodel.auth.me.orders.Order

class OrderHelpClickHandler(private val viewModel: OrdersActivityViewModelImpl, private val order: Order) :
    () -> Unit {
    override fun invoke() {
        viewModel.oneShotAction.postValue(OneShotAction.OpenOrderHelpActivity(order.id, order.isPast()))
    }
}
