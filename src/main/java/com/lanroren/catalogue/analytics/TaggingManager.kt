/*
 * Tagging contract that exposes a mutable origin string and two Criteo events for implementations
 * to send.
 */
package com.lanroren.catalogue.analytics

import com.lanroren.catalogue.datamodel.basket.ShoppingBasketItem

interface TaggingManager {
    var origin: String?
    fun trackCriteoPurchaseSuccessEvent(list: List<ShoppingBasketItem>, transaction_id: String, amount: Double)
    fun trackCriteoBibiEvent()
}
