package com.lanroren.catalogue.datamodel.product

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Protein
 */
data class ProductNutriProtein(
        /**
         * Nutrient value
         */
        @SerializedName("amount")
        val amount: Double?,
        /**
         * Amount in kg
         */
        @SerializedName("amountInKg")
        val amountInKg: Double?,
        /**
         * Amount in litre (l)
         */
        @SerializedName("amountInLiter")
        val amountInLiter: Double?,
        @SerializedName("unit")
        val unit: String? = null) : Serializable
