/*
 * Declares what the order confirmation screen needs from its view model: the screen calls the
 * abstract action methods and observes two LiveData streams, one with the order summary to render
 * and one with events such as opening directions or showing a notification dialog.
 */
package com.lanroren.catalogue.screens.cart.orderconfirmation

import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class OrderConfirmationActivityViewModel : ViewModel() {
    /**
     * View actions
     */
    abstract fun onGoToDirection(id: String?)
    abstract fun onPopupPositiveClick()
    abstract fun sendPianoClickAction()

    /**
     * Data
     */
    abstract val orderInformations: LiveData<OrderInformations>
    abstract val oneShotAction: LiveData<OneShotAction>

    /**
     * Model classes
     */
    data class OrderInformations(
        val articlesLabel: String,
        val deliveryType: DeliveryType,
        val address: String,
        val slotLabel: String,
        val thankLabel: String,
        val storeNameLabel: String,
        val isClickAndCollect: Boolean
    )

    data class DeliveryType(
        val drawable: Drawable?,
        val label: String
    )

    sealed class OneShotAction {
        // The URI is nullable, so the observer must handle a missing location.
        data class GoToDirection(val uriGeoScheme: Uri?) : OneShotAction()
        object DisplayNotificationDialog : OneShotAction()
    }
}
