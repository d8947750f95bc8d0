/*
 * Maps the delivery business model's deliveryInfos LiveData into AddressInformations for the
 * selector. Each value gets a store or delivery icon and an address formatted by subtype. It also
 * gets a time label: an Express label for an "asap" slot, otherwise a label parsed from a
 * start/end slot string using the companion's pattern and sdf.
 */
package com.lanroren.catalogue.screens.components.address

import android.content.Context
import androidx.lifecycle.LiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel.DeliveryInfos
import com.lanroren.catalogue.business.format
import com.lanroren.catalogue.datamodel.store.ParsedSlot
import com.lanroren.catalogue.utils.extensions.safeMap
import com.lanroren.catalogue.utils.extensions.toSlotLabel
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

class DeliveryAddressControllerViewModelImpl(
  val deliveryBusinessModel: DeliveryBusinessModel,
  val applicationContext: Context
) : DeliveryAddressControllerViewModel() {
  /**
   * The first safeMap argument is an AddressInformations with the no-address string and no time
   * label or icon.
   */
  override val informations: LiveData<AddressInformations?> =
    deliveryBusinessModel.deliveryInfos.safeMap(
      AddressInformations(
        addressLabel = applicationContext.getString(
          R.string.delivery_selector_no_address_label
        ),
        deliveryTimeLabel = null,
        typeDrawable = null
      )
    ) {
      // The icon follows isClickAndCollect on the business model, not the subtype of the mapped
      // value.
      val drawable = if (deliveryBusinessModel.isClickAndCollect) {
        applicationContext.getDrawable(R.drawable.ic_store)
      } else {
        applicationContext.getDrawable(R.drawable.ic_delivery)
      }
      val addressText = when (it) {
        is DeliveryInfos.Deliver -> it.deliveryAddress.format()
        is DeliveryInfos.ClickAndCollect -> it.storeAddress
      }
      // The slot is read again from deliveryInfos.value. A timeDelivery of 20 gives "Express : 20
      // min", and none gives "Express " with a trailing space. If parsing yields no ParsedSlot,
      // the raw slot string is shown.
      val deliveryLabel =
        if (deliveryBusinessModel.deliveryInfos.value?.slot == ASAP_LABEL) {
          "$EXPRESS_LABEL ${deliveryBusinessModel.deliveryInfos.value?.selectedStore?.timeDelivery?.let { ": $it min" } ?: ""}"
        } else {
          // formatting time
          (deliveryBusinessModel.deliveryInfos.value?.slot ?: "").let { slot ->
            slot.getParsedSlotFromSlot()?.toSlotLabel() ?: deliveryBusinessModel.deliveryInfos.value?.slot
          }
        }
      AddressInformations(
        addressLabel = addressText,
        deliveryTimeLabel = deliveryLabel,
        typeDrawable = drawable
      )
    }

  /**
   * Returns null when the pattern finds no match or either time fails to resolve; the unparsed
   * string is kept in the ParsedSlot.
   */
  private fun String.getParsedSlotFromSlot(): ParsedSlot? {
    val matcher = pattern.matcher(this)
    val found = matcher.find()
    val slotStartString = if (found) {
      // Group 1 holds the date plus its T, so each time becomes a full sdf timestamp: a slot
      // ending T10:00:00/12:00:00 gives starts ending T10:00:00 and T12:00:00.
      matcher.group(1)?.plus(matcher.group(2))
    } else {
      null
    }
    val slotEndString = if (found) {
      matcher.group(1)?.plus(matcher.group(3))
    } else {
      null
    }
    val slotStart = slotStartString?.let {
      sdf.parse(it)
    }
    val slotEnd = slotEndString?.let {
      sdf.parse(it)
    }
    return if (slotStart != null && slotEnd != null) {
      ParsedSlot(slotStart, slotEnd, this)
    } else {
      null
    }
  }

  companion object {
    private val pattern = Pattern.compile("(\\d{4}-\\d{2}-\\d{2}T)(.*)/(.*)")
    private const val ASAP_LABEL = "asap"
    private const val EXPRESS_LABEL = "Express"
    private val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
  }
}
