/*
 * Loads an in-store transaction for the detail screen. getStoreOrder checks both keys, then
 * fetches on the IO dispatcher inside viewModelScope, posting loading true, the order wrapped as
 * bottom-sheet data, then loading false. A failure becomes an error message produced by the error
 * handler; missing keys become a generic unknown-error string.
 */
package com.lanroren.catalogue.screens.account.orders

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanroren.catalogue.R
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.screens.components.order.OrderBottomSheetVM
import com.lanroren.catalogue.utils.error.ErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class StoreOrderDetailActivityViewModelImpl(
    val services: Services,
    private val errorHandler: ErrorHandler,
    val applicationContext: Context
) :
    StoreOrderDetailActivityViewModel() {
    override val loading: MutableLiveData<Boolean> = MutableLiveData()
    override val oneShotAction: MutableLiveData<OneShotAction> = MutableLiveData()

    override fun getStoreOrder(audit: String?, auditKey: String?) {
        if (audit != null && auditKey != null) {
            // Every update in this block uses postValue because it runs off the main thread, where
            // LiveData.setValue would throw.
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    loading.postValue(true)
                    val order = services.getInStoreTransaction(audit, auditKey)
                    // The close callback is sent back as a CloseActivity event, which the activity
                    // answers with finish().
                    orderData.postValue(
                        OrderBottomSheetVM.OrderData.StoreOrderItem(
                            order = order,
                            onCloseAction = {
                                oneShotAction.postValue(OneShotAction.CloseActivity)
                            }
                        )
                    )
                } catch (e: Exception) {
                    Timber.e(e)
                    oneShotAction.postValue(OneShotAction.DisplayErrorMessage(errorHandler.handleError(e).reason))
                } finally {
                    // Running in finally clears loading after both success and failure, so the
                    // progress bar is hidden after an error too.
                    loading.postValue(false)
                }
            }
        } else {
            // This branch makes no request and never posts loading; only the error message reaches
            // the screen.
            oneShotAction.postValue(OneShotAction.DisplayErrorMessage(applicationContext.getString(R.string.unknown_error_message)))
        }
    }

    override val orderData = MutableLiveData<OrderBottomSheetVM.OrderData>()
}
