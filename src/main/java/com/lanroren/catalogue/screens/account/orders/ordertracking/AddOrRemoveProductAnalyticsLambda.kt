/*
 * Sends an add-or-remove-product analytics event for one cart line of the tracked order, flagging
 * whether it is the first line and tagging it with a fixed list label.
 */
package com.lanroren.catalogue.screens.account.orders.ordertracking

import com.lanroren.catalogue.datamodel.orders.CartItem

class AddOrRemoveProductAnalyticsLambda(
    private val viewModel: OrderTrackingActivityViewModelImpl,
    private val index: Int,
    private val cartItem: CartItem
) {
    suspend fun invoke() {
        viewModel.pianoAnalyticsManager.sendAddOrRemoveProduct(
            true,
            index == 0,
            viewModel.order?.id,
            cartItem.product,
            cartItem.q,
            "list_historique_commande"
        )
    }
}
