/*
 * Gson-mapped receipt line holding a quantity, a name, a line price, a line number, an EAN and the
 * advantages applied to that line.
 */
package com.lanroren.catalogue.datamodel.auth.me.orders

import com.google.gson.annotations.SerializedName

/**
 * Only the name may be null.
 */
data class InStoreProduct(
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("line_price")
    val linePrice: Double,
    @SerializedName("line")
    val line: Int,
    @SerializedName("ean")
    val ean: String,
    @SerializedName("advantages")
    val advantages: List<InStoreAdvantage>
)
