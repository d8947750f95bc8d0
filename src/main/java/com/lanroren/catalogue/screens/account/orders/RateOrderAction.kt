/*
 * Posts a RateOrder one-shot action for its order to the view model whenever it is invoked.
 */
package com.lanroren.catalogue.screens.account.orders

import com.lanroren.catalogue.datamodel.auth.me.orders.Order

class RateOrderAction(
    private val viewModel: OrdersActivityViewModelImpl,
    private val order: Order
) : () -> Unit {

    override fun invoke() {
        viewModel.oneShotAction.postValue(OneShotAction.RateOrder(order))
    }

}
