/*
 * Carries a kilocalorie energy value with the same amount, amountInKg, amountInLiter and unit
 * fields, all nullable, and is Serializable.
 */
package com.lanroren.catalogue.datamodel.product

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductEnergyKcal(
    @SerializedName("amount") val amount: Double?,
    @SerializedName("amountInKg") val amountInKg: Double?,
    @SerializedName("amountInLiter") val amountInLiter: Double?,
    @SerializedName("unit") val unit: String? = null
) : Serializable
