/*
 * Gson-serialized browser details; acceptHeader falls back to a fixed Accept value only when a
 * Kotlin caller omits it.
 */
package com.lanroren.catalogue.datamodel.payment

import com.google.gson.annotations.SerializedName

data class BrowserInfo(
    @SerializedName("userAgent") val userAgent: String,
    @SerializedName("acceptHeader") val acceptHeader: String? = "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8"
)
