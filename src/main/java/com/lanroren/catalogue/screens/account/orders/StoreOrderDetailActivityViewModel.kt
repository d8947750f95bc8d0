/*
 * Contract between the store order screen and its view model. getStoreOrder starts a load whose
 * progress, resulting order data and one-time close or error events come back through the three
 * LiveData.
 */
package com.lanroren.catalogue.screens.account.orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lanroren.catalogue.screens.components.order.OrderBottomSheetVM

abstract class StoreOrderDetailActivityViewModel : ViewModel() {

    abstract val oneShotAction: LiveData<OneShotAction>
    abstract val loading: LiveData<Boolean>

    abstract fun getStoreOrder(audit: String?, auditKey: String?)

    abstract val orderData: LiveData<OrderBottomSheetVM.OrderData>

    sealed class OneShotAction {
        data class DisplayErrorMessage(val message: String) : OneShotAction()
        @Suppress("EmptyClassBlock")
        object CloseActivity : OneShotAction()
    }
}
