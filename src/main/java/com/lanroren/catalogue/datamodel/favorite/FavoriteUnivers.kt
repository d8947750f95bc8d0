/*
 * Gson-mapped group of favourite products, filled from the id_univers, label_univers and products
 * keys and nested inside FavoriteOutput.
 */
package com.lanroren.catalogue.datamodel.favorite

import com.lanroren.catalogue.datamodel.product.Product
import com.google.gson.annotations.SerializedName

data class FavoriteUnivers(
        @SerializedName("id_univers")
        val idUnivers: String,
        @SerializedName("label_univers")
        val labelUnivers: String,
        @SerializedName("products")
        val products: List<Product>
)
