/*
 * Gson-mapped record of one in-store purchase, with store and checkout identity, receipt details,
 * totals and the date. Product lines, transaction-level advantages and payment modes nest inside
 * it as lists of the other order models. Gson fills each property from the JSON key named in its
 * SerializedName annotation.
 */
package com.lanroren.catalogue.datamodel.auth.me.orders

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * How the date is parsed from JSON depends on the configuration of the Gson instance that reads
 * it.
 */
data class InStoreTransaction(
    @SerializedName("id")
    val id: String,
    @SerializedName("total_discount")
    val totalDiscount: Double,
    @SerializedName("store_name")
    val storeName: String,
    @SerializedName("store_code")
    val storeCode: String,
    @SerializedName("savings")
    val savings: Double,
    @SerializedName("receipt")
    val receipt: String,
    @SerializedName("paid_amount")
    val paidAmount: Double,
    @SerializedName("operator")
    val operator: String,
    @SerializedName("fid_card")
    val fidCard: String,
    @SerializedName("date")
    val date: Date,
    @SerializedName("checkout")
    val checkout: String,
    @SerializedName("audit")
    val audit: String,
    @SerializedName("amount_without_discount")
    val amountWithoutDiscount : Double,
    @SerializedName("products")
    val products: List<InStoreProduct>,
    @SerializedName("advantages")
    val advantages: List<InStoreAdvantage>,
    @SerializedName("payment_modes")
    val paymentModes: List<InStorePaymentMode>
)
