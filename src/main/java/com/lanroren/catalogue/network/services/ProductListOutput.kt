/*
 * Gson fills count and products from JSON, and count is taken as sent rather than computed from
 * the products list.
 */
package com.lanroren.catalogue.network.services

import com.lanroren.catalogue.datamodel.product.Product
import com.google.gson.annotations.SerializedName

data class ProductListOutput(
    @SerializedName("count")
    val count: Int,
    @SerializedName("products")
    val products: List<Product>
)
