/*
 * Suspend callable that saves an express delivery for a picked store. It turns loading on,
 * resolves the address as for a normal delivery, stores a Deliver record and posts Close. Failures
 * are logged and reported with a generic error message.
 */
package com.lanroren.catalogue.screens.delivery

import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.datamodel.address.toDeliveryAddress
import com.lanroren.catalogue.datamodel.store.StoreToPick
import timber.log.Timber

class SaveExpressDeliveryCoroutine(
    private val viewModel: DeliveryInfoSelectionActivityViewModelImpl,
    private val pick: StoreToPick,
    private val slot: String?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.loading.postValue(true)
        try {
        // Use the selected user address, otherwise resolve the typed one
        val address = viewModel.selectedUserAddress
            ?: viewModel.deliveryBusinessModel.getAddressDetails(viewModel.selectedDeliveryAddress)
                .toDeliveryAddress()


        // Express delivery carries an empty slot list; the store id, asap flag and name come from
        // the pick, and the label is the express string.
        viewModel.deliveryBusinessModel.setInfos(DeliveryBusinessModel.DeliveryInfos.Deliver(
            selectedStore = pick,
            slot = slot,
            storeId = pick.id,
            slots = listOf(),
            asapAvailable = pick.asap,
            storeName = pick.storeName,
            deliveryAddress = address,
            asap_label = viewModel.applicationContext.getString(R.string.express)
        ))
        viewModel.oneShotAction.postValue(DeliveryInfoSelectionActivityViewModel.OneShotAction.Close)
        } catch (e: Exception) {
            Timber.e(e)
            viewModel.loading.postValue(false)
            // The exception's own message is not shown; the unknown-error text is used every time.
            viewModel.oneShotAction.postValue(DeliveryInfoSelectionActivityViewModel.OneShotAction.DisplayError(
                viewModel.applicationContext.getString(R.string.unknown_error_message)))
        }
    }
}
