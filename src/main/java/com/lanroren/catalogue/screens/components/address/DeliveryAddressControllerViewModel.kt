/*
 * Declares a view model that exposes, as LiveData, the address text, an optional delivery-time
 * text and an icon for a delivery selector.
 */
package com.lanroren.catalogue.screens.components.address

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class DeliveryAddressControllerViewModel : ViewModel() {
  data class AddressInformations(
    val addressLabel: String,
    val deliveryTimeLabel: String?,
    val typeDrawable: Drawable?
  )

  abstract val informations: LiveData<AddressInformations?>
}
