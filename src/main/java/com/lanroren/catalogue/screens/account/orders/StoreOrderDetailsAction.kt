/*
 * When invoked, posts a one-shot action carrying the store order's audit and audit key to the view
 * model.
 */
package com.lanroren.catalogue.screens.account.orders

import com.lanroren.catalogue.datamodel.auth.me.orders.StoreOrder

class StoreOrderDetailsAction(
    private val viewModel: OrdersActivityViewModelImpl,
    private val storeOrder: StoreOrder
) : () -> Unit {

    override fun invoke() {
        // postValue is LiveData's thread-safe setter, so observers receive the action on the main
        // thread.
        viewModel.oneShotAction.postValue(OneShotAction.OnStoreOrderDetailsClick(storeOrder.audit, storeOrder.auditKey))
    }

}
