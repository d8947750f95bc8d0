/*
 * Carries a kilojoule energy value with nullable amount, amountInKg and amountInLiter plus an
 * optional unit, and is Serializable.
 */
package com.lanroren.catalogue.datamodel.product

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductEnergyKj(
    @SerializedName("amount") val amount: Double?,
    @SerializedName("amountInKg") val amountInKg: Double?,
    @SerializedName("amountInLiter") val amountInLiter: Double?,
    @SerializedName("unit") val unit: String? = null
) : Serializable
