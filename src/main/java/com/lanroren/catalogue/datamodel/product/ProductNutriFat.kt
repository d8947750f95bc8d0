/*
 * Holds one nutrient reading that Gson fills from JSON by the annotated key names; being
 * Serializable, it can also pass through Java serialization.
 */
package com.lanroren.catalogue.datamodel.product

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Same field layout as ProductNutriCarbohy. The amounts are not converted into one another, so a
 * caller must check each for null on its own.
 */
data class ProductNutriFat(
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
