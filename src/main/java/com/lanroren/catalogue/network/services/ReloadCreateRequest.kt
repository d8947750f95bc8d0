/*
 * Request body for creating a reload: EAN, country code and shopper locale, with origin defaulting
 * to "Android".
 */
package com.lanroren.catalogue.network.services

import com.google.gson.annotations.SerializedName

data class ReloadCreateRequest(
    @SerializedName("reload_ean")
    val ean: String,
    @SerializedName("country_code")
    val countryCode: String,
    @SerializedName("shopper_locale")
    val shopperLocale: String,
    @SerializedName("origin")
    val origin: String = "Android"
)
