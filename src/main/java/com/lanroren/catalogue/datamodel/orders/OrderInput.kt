package com.lanroren.catalogue.datamodel.orders

import com.google.gson.annotations.SerializedName

/**
* Represents the content for the put orders units
*/
data class OrderInput(
    /**
     * Represents the id of the link between User and Cart
     */
    @SerializedName("id") val cartId: String? = null,
    /**
     * Represents PME amount in actual cart
     */
    @SerializedName("pme_amount") val pmeAmount: Double?= null,
    /**
     * Represents ID of store for actual cart
     */
    @SerializedName("store_id") val storeId: String?= null,
    /**
     * Represents line items in actual cart
     */
    @SerializedName("cart") val cart: List<CartItem>?= null,
    /**
     * Represents Coupon code applied to actual cart
     */
    @SerializedName("coupon_code") val promoCode: String?= null,
    /**
     * Represents the origin of the PME order
     */
    @SerializedName("origin") val origin: String?= null,
    /**
     * Boolean to know if order is from click and collect
     */
    @SerializedName("click_and_collect") val isClickAndCollect: Boolean = false
)
