package com.lanroren.catalogue.screens.account.orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lanroren.catalogue.datamodel.auth.me.orders.Order

/**
 * Contract of the order history screen: the merged list of app and in-store orders, its state and
 * the one-time actions the rows trigger.
 */
abstract class OrdersActivityViewModel : ViewModel() {

    abstract val isLoading: LiveData<Boolean>
    abstract val storeOrders: LiveData<List<HistoryOrderItem>>
    abstract val appOrders: LiveData<List<HistoryOrderItem>>
    abstract val orders: LiveData<List<HistoryOrderItem>>
    abstract val error: LiveData<ServiceError>
    abstract val oneShotAction: LiveData<OneShotAction>
    abstract val state: LiveData<ActivityState>

    abstract fun startShopping()
    abstract fun update()
}

/**
 * One-time events of the order history screen.
 */
sealed class OneShotAction {
    data class OnOrderTrackingClick(val id: String) : OneShotAction()
    data class OnStoreOrderDetailsClick(val audit: String, val auditKey: String) : OneShotAction()
    data class OpenOrderHelpActivity(val id: String?, val isPassed: Boolean) : OneShotAction()
    data class RateOrder(val order: Order) : OneShotAction()
    object OpenCatalog : OneShotAction()
    object ShowAlerBottomSheet : OneShotAction()
}
