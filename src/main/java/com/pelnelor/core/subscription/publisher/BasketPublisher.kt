package com.pelnelor.core.subscription.publisher

import com.pelnelor.core.model.SupplierProduct

/**
 * The basket publisher interface, used by the application to send its basket to the Miam SDK.
 */
interface BasketPublisher {

    /**
     * The supplier products the basket starts with.
     */
    var initialValue: List<SupplierProduct>

    /**
     * Gives the application the `sendUpdateToSDK` callback, to be called with the current list of supplier products
     * whenever the basket changes.
     *
     * @param sendUpdateToSDK callback that sends the updated list of supplier products to the SDK.
     */
    fun onBasketUpdate(sendUpdateToSDK: (List<SupplierProduct>) -> Unit)
}
