/*
 * Gson target pairing the products under "list" with the "count" value beside them.
 */
package com.lanroren.catalogue.datamodel.category

import com.lanroren.catalogue.datamodel.product.Product
import com.google.gson.annotations.SerializedName

data class ProductList(
    @SerializedName("list")
    var productsList: List<Product>,

    @SerializedName("count")
    val count: Int
)
