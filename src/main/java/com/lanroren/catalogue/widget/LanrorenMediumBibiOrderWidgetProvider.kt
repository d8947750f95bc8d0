/*
 * Defines a widget provider contract: each OrderState variant pairs a label with the PendingIntent
 * fired on tap, FidState separates UserFid (two labels) from UserNotFid, and refreshWidgetData
 * takes a Context.
 */
package com.lanroren.catalogue.widget

import android.app.PendingIntent
import android.content.Context

interface LanrorenMediumBibiOrderWidgetProvider {
    /**
     * Being sealed, a when over OrderState can be exhaustive across its three variants without an
     * else branch.
     */
    sealed class OrderState {
        abstract val onTapPendingIntent: PendingIntent
        abstract val label: String

        data class CartPending(override val onTapPendingIntent: PendingIntent, override val label: String) : OrderState()
        data class EmptyCart(override val onTapPendingIntent: PendingIntent, override val label: String) : OrderState()
        data class OrderPending(override val onTapPendingIntent: PendingIntent, override val label: String) : OrderState()
    }
    sealed class FidState {
        data class UserFid(val ptsLabel: String, val offersLabel: String) : FidState()
        object UserNotFid : FidState()
    }

    fun refreshWidgetData(context: Context)
}
