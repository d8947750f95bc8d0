package com.lanroren.catalogue.datamodel.product

import com.google.gson.annotations.SerializedName

/**
 * A substituted product.
 */
data class SubstituedProduct(
    /**
     * The EAN code of the product
     */
    @SerializedName("ean")
    val ean: String,

    /**
     * The measure of the product
     */
    @SerializedName("measure")
    val measure: String?,

    /**
     * The brand of the product
     */
    @SerializedName("brand")
    val brand: String,

    /**
     * The title of the product
     */
    @SerializedName("title")
    val title: String,

    /**
     * The quantity of product
     */
    @SerializedName("quantity")
    val quantity: Int,

    /**
     * The price of the product
     */
    @SerializedName("price")
    val price: Float
)
