/*
 * Contract for a small order widget: a sealed set of display states, each carrying the
 * PendingIntent to fire on tap and an action label, plus a refresh entry point that takes a
 * nullable context.
 */
package com.lanroren.catalogue.widget

import android.app.PendingIntent
import android.content.Context

interface LanrorenSmallOrderWidgetProvider {

    sealed class WidgetState {
        abstract val onTapPendingIntent: PendingIntent
        abstract val actionLabel: String

        data class EmptyCart(
            override val onTapPendingIntent: PendingIntent,
            override val actionLabel: String,
        ) : WidgetState()

        data class OrderPending(
            override val onTapPendingIntent: PendingIntent,
            override val actionLabel: String
        ) : WidgetState()

        /**
         * Only this state adds an item-count label beyond the shared tap intent and action label.
         */
        data class CartPending(
            override val onTapPendingIntent: PendingIntent,
            override val actionLabel: String,
            val nbItemsLabel: String
        ) : WidgetState()
    }

    fun refreshWidgetData(appContext: Context?)
}
