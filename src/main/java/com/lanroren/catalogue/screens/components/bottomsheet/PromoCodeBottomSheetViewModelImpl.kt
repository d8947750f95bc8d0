/*
 * Checks a promo code against the current cart and delivery mode, and on acceptance stores it on
 * the cart and triggers an order update. onValidate runs on the IO dispatcher and reports progress
 * through state: first Loading, then Done or Error. Every update uses postValue because it comes
 * from a background thread. Both the constructor and reInitErrorMessage post an Error with a null
 * message, which serves as the idle, no-error state.
 */
package com.lanroren.catalogue.screens.components.bottomsheet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.OrderBusinessModel
import com.lanroren.catalogue.datamodel.orders.PromoCodeEligibilityInput
import com.lanroren.catalogue.utils.error.ErrorHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class PromoCodeBottomSheetViewModelImpl(
    private val cartBusinessModel: CartBusinessModel,
    private val orderBusinessModel: OrderBusinessModel,
    private val deliveryBusinessModel: DeliveryBusinessModel,
    private val errorHandler: ErrorHandler
) : PromoCodeBottomSheetViewModel() {

    companion object {
        private const val DELIVERY_SERVICE_TYPE = "eCommerce"
    }

    override val state: MutableLiveData<PromoCodeBottomSheetUiState> = MutableLiveData<PromoCodeBottomSheetUiState>()

    init {
        reInitErrorMessage()
    }

    private fun getServiceType(isClickAndCollect: Boolean): String {
        // Service type sent with the eligibility request: "C&C" for click-and-collect, otherwise
        // DELIVERY_SERVICE_TYPE.
        return if (isClickAndCollect) "C&C" else DELIVERY_SERVICE_TYPE
    }

    override fun onValidate(code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                state.postValue(PromoCodeBottomSheetUiState.Loading)
                // The cart amount falls back to 0.0 when the order output, its payment or its
                // detail is null.
                val result = orderBusinessModel.getPromoCodeEligibile(
                    PromoCodeEligibilityInput(
                        code = code,
                        cartAmount = cartBusinessModel.orderOutput.value?.payment?.detail?.finalTotal ?: 0.0,
                        serviceType = getServiceType(deliveryBusinessModel.isClickAndCollect)
                    )
                )
                // Only an explicit false rejects the code; a null result and a true eligibility
                // both take the acceptance branch.
                if (result?.isEligible == false) {
                    state.postValue(PromoCodeBottomSheetUiState.Error(
                        error = result.reason
                    ))
                } else {
                    // The code is stored on the cart before Done is posted and before
                    // createOrUpdateOrder runs on this same coroutine.
                    cartBusinessModel.promotionCode = code
                    state.postValue(PromoCodeBottomSheetUiState.Done)
                    cartBusinessModel.createOrUpdateOrder()
                }
            } catch (e: Exception) {
                // Any exception, from the eligibility call or the order update, is logged and
                // posted as an Error with the handler's reason, so an Error can follow an earlier
                // Done.
                Timber.e(e)
                state.postValue(PromoCodeBottomSheetUiState.Error(
                    error = errorHandler.handleError(e).reason
                ))
            }
        }
    }

    override fun reInitErrorMessage() {
        state.postValue(PromoCodeBottomSheetUiState.Error(null))
    }
}
