/*
 * Suspend callable that saves a chosen delivery on the view model. It turns loading on, resolves
 * the delivery address, stores a Deliver record built from the given infos and slot, and then
 * posts Close. On any exception it logs the error and posts DisplayError, and loading is turned
 * off in every case.
 */
package com.lanroren.catalogue.screens.delivery

import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.datamodel.address.toDeliveryAddress
import timber.log.Timber

class SaveDeliveryInfosCoroutine(
    private val viewModel: DeliveryInfoSelectionActivityViewModelImpl,
    private val infos: DeliveryBusinessModel.DeliveryInfos,
    private val slot: String?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            viewModel.loading.postValue(true)
            // A selected saved address wins; otherwise the typed address is looked up and
            // converted, and that lookup may throw.
            val address = viewModel.selectedUserAddress
                ?: viewModel.deliveryBusinessModel.getAddressDetails(viewModel.selectedDeliveryAddress)
                    .toDeliveryAddress()

            // Only the slot and the address are new here; every other field is copied from infos.
            viewModel.deliveryBusinessModel.setInfos(DeliveryBusinessModel.DeliveryInfos.Deliver(
                selectedStore = infos.selectedStore,
                slot = slot,
                storeId = infos.storeId,
                slots = infos.slots,
                asapAvailable = infos.asapAvailable,
                storeName = infos.storeName,
                deliveryAddress = address,
                asap_label = infos.asap_label
            ))
            viewModel.oneShotAction.postValue(DeliveryInfoSelectionActivityViewModel.OneShotAction.Close)
        } catch (e: Exception) {
            Timber.e(e)
            viewModel.oneShotAction.postValue(
                DeliveryInfoSelectionActivityViewModel.OneShotAction.DisplayError(
                    e.message
                        ?: viewModel.applicationContext.getString(R.string.unknown_error_message)
                )
            )
        } finally {
            viewModel.loading.postValue(false)
        }
    }
}
