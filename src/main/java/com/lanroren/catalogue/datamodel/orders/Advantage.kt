/*
 * Holds one numeric advantage amount read from JSON key advantageValue.
 */
package com.lanroren.catalogue.datamodel.orders

import com.google.gson.annotations.SerializedName

data class Advantage(
    @SerializedName("advantageValue") val value: Double = 0.0
)
