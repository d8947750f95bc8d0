/*
 * Carries a product's gross weight as Gson maps it from JSON, with separate kilogram and liter
 * figures.
 */
package com.lanroren.catalogue.datamodel.product

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All fields are nullable, so missing JSON keys end up null.
 */
data class ProductGrossWeight(
    @SerializedName("amount")
    val amount: Double?,
    @SerializedName("amountInKg")
    val amountInKg: Double?,
    @SerializedName("amountInLiter")
    val amountInLiter: Double?,
    @SerializedName("unit")
    val unit: String? = null,
) : Serializable
