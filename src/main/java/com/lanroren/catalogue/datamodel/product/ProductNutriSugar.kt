/*
 * Holds a product's sugar amount, mass and volume equivalents and unit, mapped from JSON by Gson
 * and Java-serializable.
 */
package com.lanroren.catalogue.datamodel.product

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProductNutriSugar(
        @SerializedName("amount")
        val amount: Double?,
        @SerializedName("amountInKg")
        val amountInKg: Double?,
        @SerializedName("amountInLiter")
        val amountInLiter: Double?,
        @SerializedName("unit")
        val unit: String? = null
) : Serializable
