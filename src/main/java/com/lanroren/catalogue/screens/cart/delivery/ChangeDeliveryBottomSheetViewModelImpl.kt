/*
 * Reacts to the delivery bottom sheet's button by reading the current delivery info from the
 * business model and posting one event for the screen to handle. If a store is selected, it works
 * out the starting address, sends a click event to analytics with the store id, and asks the
 * screen to open delivery selection. If no store is selected, it posts a generic error message
 * instead.
 */
package com.lanroren.catalogue.screens.cart.delivery

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.datamodel.address.getFullAddress
import com.lanroren.catalogue.datamodel.store.getFullAddress

class ChangeDeliveryBottomSheetViewModelImpl(private val deliveryBusinessModel: DeliveryBusinessModel,
                                              private val pianoAnalyticsManager: PianoAnalyticsManager,
                                              private val applicationContext: Context) : ChangeDeliveryBottomSheetViewModel() {

    /**
     * One LiveData carries both kinds of event, either OpenDeliveryInfoSelection or
     * DisplayErrorMessage, and postValue lets it be set from any thread.
     */
    override val oneShotAction = MutableLiveData<OneShotAction>()

    override fun onButtonClicked(isChangingStoreSelected: Boolean) {
        // When there is no delivery info or no selected store, the let is skipped and the elvis
        // branch at the end posts the unknown-error message.
        deliveryBusinessModel.deliveryInfos.value?.selectedStore?.let { selectedStore ->
            val initialAddress: String = if (deliveryBusinessModel.isClickAndCollect) {
                selectedStore.getFullAddress()
            } else {
                deliveryBusinessModel.deliveryInfos.value?.deliveryAddress?.getFullAddress() ?: ""
            }
            val initialStoreId: String = selectedStore.id

            pianoAnalyticsManager.sendPianoClickAction("change_store", "magasin_preparateur",
                additionalVariables = mapOf(
                    "store_id" to initialStoreId
                )
            )

            // The delivery info is read again for each field, so the values come from the latest
            // LiveData value, and a missing slot is sent as "asap".
            oneShotAction.postValue(
                    OneShotAction.OpenDeliveryInfoSelection(
                            isChangingStoreSelected,
                            initialAddress,
                            deliveryBusinessModel.deliveryInfos.value?.deliveryAddress?.id,
                            deliveryBusinessModel.deliveryInfos.value?.slot ?: "asap",
                            deliveryBusinessModel.isClickAndCollect
                    )
            )
        } ?: oneShotAction.postValue(OneShotAction.DisplayErrorMessage(
                applicationContext.getString(R.string.unknown_error_message)))
    }
}
