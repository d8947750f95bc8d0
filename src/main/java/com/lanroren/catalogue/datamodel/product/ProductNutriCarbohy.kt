/*
 * Holds one nutrient reading that Gson fills from JSON by the annotated key names; being
 * Serializable, it can also pass through Java serialization.
 */
package com.lanroren.catalogue.datamodel.product

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * None of the three amounts is derived from another, so each may be null independently, and a key
 * missing from the JSON leaves its property null.
 */
data class ProductNutriCarbohy(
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
