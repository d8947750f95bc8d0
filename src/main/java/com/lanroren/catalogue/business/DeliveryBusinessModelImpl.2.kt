package com.lanroren.catalogue.business

import com.lanroren.catalogue.datamodel.address.DeliveryAddress
import com.lanroren.catalogue.datamodel.store.ParsedSlot

/**
 * Empty when street is missing; the street number is left out when absent, giving "street city
 * postCode".
 */
fun DeliveryAddress.format(): String {
     return when {
        (street.isNullOrEmpty() === true) -> ""
        (streetNumber.isNullOrEmpty() === true) -> {
            "${this.street + " " + this.city + " " + this.postCode}"
        }
        else -> "${this.streetNumber} ${this.street} ${this.city} ${this.postCode}"
    }
}

/**
 * Earliest slot starting at or after this one; returns null only for an empty list.
 */
fun ParsedSlot.nextCompatible(list: List<ParsedSlot>): ParsedSlot? {
    val sortedSlots = list.sortedBy { it.from }
    val compatibleSlots = sortedSlots.filter { it.from >= this.from }
    // Falls back to the latest slot when none starts at or after this one
    return compatibleSlots.firstOrNull() ?: sortedSlots.lastOrNull()
}
