/*
 * Supplies the card's step list on demand. The list is read from the item at each call, so it
 * follows the item's current steps.
 */
package com.lanroren.catalogue.screens.account.orders.ordertracking

import com.lanroren.catalogue.screens.account.orders.ordertracking.OrderTrackingActivityViewModel.AdapterItem
import com.lanroren.catalogue.screens.account.orders.ordertracking.OrderTrackingActivityViewModel.StepOrderItem

class StepOrderItemsLambda(
    private val item: AdapterItem.CardDetailsOrderItem
) : Function0<List<StepOrderItem>> {
    override fun invoke(): List<StepOrderItem> {
        return item.stepOrderItems
    }
}
