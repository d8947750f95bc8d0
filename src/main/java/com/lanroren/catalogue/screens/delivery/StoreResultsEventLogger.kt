/*
 * Callback that fills an Insider event for a set of store results: the current time, the typed
 * delivery address, the delivery type and the number of stores.
 */
package com.lanroren.catalogue.screens.delivery

import com.lanroren.catalogue.datamodel.store.StoreToPickOutput
import com.useinsider.insider.InsiderEvent
import java.util.Date

class StoreResultsEventLogger (private val viewModel: DeliveryInfoSelectionActivityViewModelImpl, private val output: StoreToPickOutput):
    (InsiderEvent)->Unit {
    override fun invoke(event: InsiderEvent) {
            event.addParameterWithDate(
                "date", Date()
            )
            // The address and the delivery type are read from the view model when the callback
            // runs, not when it is built.
            event.addParameterWithString(
                "address", viewModel.selectedDeliveryAddress
            )
            event.addParameterWithInt(
                "nb_results", output.nbStores
            )
            event.addParameterWithString(
                "type_commande", viewModel.deliveryType
            )
    }
}
