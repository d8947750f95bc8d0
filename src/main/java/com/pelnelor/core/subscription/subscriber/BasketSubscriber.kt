package com.pelnelor.core.subscription.subscriber

import com.pelnelor.core.model.SupplierProduct

/**
 * The basket subscription interface, used by the application to receive basket updates from the Miam SDK.
 */
interface BasketSubscriber {

    /**
     * Receives the basket content sent by the SDK.
     *
     * @param event The list of supplier products sent by the SDK.
     */
    fun receive(event: List<SupplierProduct>)
}
