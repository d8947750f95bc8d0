/*
 * Describes one cart line parsed from JSON, pairing a product with its quantities, an optional
 * reduced price and substitute products.
 */
package com.lanroren.catalogue.datamodel.orders

import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.product.SubstituedProduct
import com.google.gson.annotations.SerializedName

/**
 * Only type and product must be supplied; every other field has a default, with reducedPrice null
 * and substitution an empty list.
 */
data class CartItem(
    @SerializedName("unavailable_q") val unavailableQ: Int = 0,
    @SerializedName("type") val type: String,
    @SerializedName("substitute_q") val substituteQ: Int = 0,
    @SerializedName("reduced_price") val reducedPrice: Double? = null,
    @SerializedName("q") val q: Int = 0,
    @SerializedName("product") val product: Product,
    @SerializedName("is_cagnottage") val isCagnottage: Boolean = false,
    @SerializedName("substitution") val substitution: List<SubstituedProduct> = emptyList(),
    @SerializedName("is_heavy") val isHeavy: Boolean = false
)
