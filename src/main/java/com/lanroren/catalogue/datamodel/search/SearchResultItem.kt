/*
 * Holds Product results from "parts" and a separate "total" count; the list can be replaced after
 * parsing.
 */
package com.lanroren.catalogue.datamodel.search

import com.lanroren.catalogue.datamodel.product.Product
import com.google.gson.annotations.SerializedName

data class SearchResultItem(
    @SerializedName("parts") var itemsParts: ArrayList<Product>,
    @SerializedName("total") val total: Int
)
