/*
 * Implements OrderActions by opening the order confirmation screen and refreshing three widget
 * providers injected lazily from Koin. The screen receives its data only as two string-keyed
 * intent extras, ORDER_ID and ORDER_ID_SHORT, so those keys form the contract with whatever reads
 * the intent. The class holds no state beyond the injected providers.
 */
package com.lanroren.catalogue.utils.actions

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import com.lanroren.catalogue.business.actions.OrderActions
import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.screens.cart.orderconfirmation.OrderConfirmationActivity
import com.lanroren.catalogue.widget.LanrorenMediumBibiOrderWidgetProvider
import com.lanroren.catalogue.widget.LanrorenMediumShopWidgetProvider
import com.lanroren.catalogue.widget.LanrorenSmallOrderWidgetProvider

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OrderActionsImpl : OrderActions, KoinComponent {

    /**
     * Each provider is resolved from Koin on first use, not when this class is created.
     */
    private val lanrorenMediumBibiOrderWidgetProvider: LanrorenMediumBibiOrderWidgetProvider by inject()
    private val lanrorenMediumShopWidgetProvider: LanrorenMediumShopWidgetProvider by inject()
    private val lanrorenSmallOrderWidgetProvider: LanrorenSmallOrderWidgetProvider by inject()

    override fun openOrderConfirmationScreen(
        context: Context,
        order: Order,
        amount: Double,
        cartSize: Int,
        substitution: Boolean?,
        instruction: String?,
        isClickAndCollect: Boolean,
        shortId: String
    ) {
        // Uses ContextCompat.startActivity with a null options bundle.
        ContextCompat.startActivity(context, Intent(context, OrderConfirmationActivity::class.java).apply {
            // The order's own id and the caller-supplied shortId travel as separate extras.
            putExtra("ORDER_ID", order.id)
            putExtra("ORDER_ID_SHORT", shortId)
        }, null)
    }

    /**
     * Same order as the common actions refresh: shop, then Bibi order, then small order.
     */
    override fun updateCartWidgets(context: Context) {
       //refresh all 3 widgets

        lanrorenMediumShopWidgetProvider.refreshWidgetData(context)

        lanrorenMediumBibiOrderWidgetProvider.refreshWidgetData(context)

        lanrorenSmallOrderWidgetProvider.refreshWidgetData(context)
    }

}
