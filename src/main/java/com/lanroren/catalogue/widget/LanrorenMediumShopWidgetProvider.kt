/*
 * Declares the shop widget contract: a refresh entry point and two states, one carrying a products
 * label.
 */
package com.lanroren.catalogue.widget

import android.content.Context

interface LanrorenMediumShopWidgetProvider {

    sealed class WidgetState {
        data class ContinuerOrderState(val productsLabel: String) : WidgetState()
        object InitialState : WidgetState()
    }

    fun refreshWidgetData(context: Context)

}
