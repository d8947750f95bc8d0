/*
 * Sets the contract the rating sheet depends on. It supplies the title, the subtitle and the store
 * name to highlight. It takes a chosen rating or a cancellation, and it answers through one-shot
 * actions that show an error or open a web page.
 */
package com.lanroren.catalogue.screens.account.orders.rating

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lanroren.catalogue.datamodel.auth.me.orders.Order

abstract class OrderRatingBottomSheetViewModel : ViewModel() {

    sealed class OneShotAction {
        data class OpenWebView(val url: String, val title: String) : OneShotAction()
        data class DisplayErrorMessage(val message: String) : OneShotAction()
    }

    data class BottomSheetString(val title: String, val subtitle: String, val storeName: String)

    abstract val oneShotAction: LiveData<OneShotAction>

    abstract fun getBottomsheetString(order: Order): BottomSheetString

    /**
     * The success callback is optional and defaults to null when the caller sets none.
     */
    abstract fun onRating(rating: Int, order: Order, successAction: (() -> Unit)? = null)

    abstract fun onCancelRating()
}
