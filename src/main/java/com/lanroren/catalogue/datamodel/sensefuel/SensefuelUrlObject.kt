/*
 * Holds one entry of an event's urls list.
 */
package com.lanroren.catalogue.datamodel.sensefuel

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "link" is read into the property named id.
 */
data class SensefuelUrlObject(
    @SerializedName("link")
    val id: String
)
