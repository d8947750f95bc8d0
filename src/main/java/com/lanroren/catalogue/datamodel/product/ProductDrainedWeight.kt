/*
 * Holds a drained weight as amount, amountInKg, amountInLiter and an optional unit, all nullable,
 * and is Java-Serializable.
 */
package com.lanroren.catalogue.datamodel.product

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductDrainedWeight(
    @SerializedName("amount") val amount: Double?,
    @SerializedName("amountInKg") val amountInKg: Double?,
    @SerializedName("amountInLiter") val amountInLiter: Double?,
    @SerializedName("unit") val unit: String? = null
) : Serializable
