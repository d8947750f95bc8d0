/*
 * Interface for order actions: refreshing cart widgets, and opening the confirmation screen with
 * the order, amount, cart size, substitution, instructions, collection mode and short id.
 */
package com.lanroren.catalogue.business.actions

import android.content.Context
import com.lanroren.catalogue.datamodel.auth.me.orders.Order

interface OrderActions {
    fun updateCartWidgets(context: Context)
    fun openOrderConfirmationScreen(
            context: Context,
            order: Order,
            amount: Double,
            cartSize: Int,
            substitution: Boolean?,
            instructions: String?,
            isClickAndCollect: Boolean,
            shortId: String
    )
}
