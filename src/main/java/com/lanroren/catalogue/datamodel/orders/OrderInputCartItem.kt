package com.lanroren.catalogue.datamodel.orders

import com.google.gson.annotations.SerializedName

/**
 * Represents a cart item in an orders input
 */
data class OrderInputCartItem(
    /**
     * product object
     */
    @SerializedName("product") val product: OrderInputProduct? = null,
    /**
     * quantity of product
     */
    @SerializedName("q") val q: Int = 0,
    /**
     * type of item
     */
    @SerializedName("type") val type: String? = "product"
)
