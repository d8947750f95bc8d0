package com.lanroren.catalogue.datamodel.orders

import com.google.gson.annotations.SerializedName

/**
 * Represents a Product in orders input
 */
data class OrderInputProduct(
    /**
     * meti code
     */
    @SerializedName("meti_code") val metiCode: String
)
