package com.lanroren.catalogue.datamodel.product

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Model class for ProductMinimumAge
 */
data class ProductMinimumAge(
    @SerializedName("amount")
    val amount: Double?,
    @SerializedName("amountInKg")
    val amountInKg: Double?,
    @SerializedName("amountInLiter")
    val amountInLiter: Double?,
    @SerializedName("unit")
    val unit: String? = null
) : Serializable
