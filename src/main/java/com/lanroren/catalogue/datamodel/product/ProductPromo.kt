/*
 * Describes one product promotion as read from JSON by Gson, field by field under the snake_case
 * keys. The promoType string decides what kind of promotion it is and is checked by the isFidType
 * extension.
 */
package com.lanroren.catalogue.datamodel.product

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Every price and rate is a nullable Double, so a promotion may fill only some of them. The start
 * date, end date, batch flag, type and EAN list are non-null. The two dates are java.util.Date, so
 * their JSON form depends on how the Gson instance reading them is set up.
 */
data class ProductPromo(
        @SerializedName("start_date")
        val startDate: Date,
        @SerializedName("end_date")
        val endDate: Date,
        @SerializedName("trigger")
        val trigger: Double?,
        @SerializedName("percentage")
        val percentage: Double?,
        @SerializedName("amount")
        val amount: Double?,
        @SerializedName("unit_price")
        val unitPrice: Double?,
        @SerializedName("discounted_unit_price")
        val discountedUnitPrice: Double?,
        @SerializedName("batch_price")
        val batchPrice: Double?,
        @SerializedName("batch")
        val batch: Boolean,
        @SerializedName("discounted_batch_price")
        val discountedBatchPrice: Double?,
        @SerializedName("discounted_price_per_kilo_or_liter")
        val discountedPricePerKiloOrLiter: Double?,
        @SerializedName("promo_type")
        val promoType: String,
        @SerializedName("promo_ean")
        val eans: List<String>,
)
