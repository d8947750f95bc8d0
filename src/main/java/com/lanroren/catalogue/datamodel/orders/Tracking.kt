package com.lanroren.catalogue.datamodel.orders

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the url and phone JSON keys onto two non-null strings.
 */
data class Tracking(
    @SerializedName("url")
    val url: String,
    @SerializedName("phone")
    val phone: String
)
