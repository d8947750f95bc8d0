/*
 * Gson response model for a selection: identifying and display strings plus its products, read
 * from the JSON key available_products rather than products.
 */
package com.lanroren.catalogue.network.services

import com.lanroren.catalogue.datamodel.product.Product
import com.google.gson.annotations.SerializedName

data class SelectionOutput(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("slug") val slug: String,
    @SerializedName("img") val img: String,
    @SerializedName("available_products") val products: List<Product>,
)
