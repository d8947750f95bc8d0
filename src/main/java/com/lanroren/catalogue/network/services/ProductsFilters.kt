/*
 * Groups filters, sort options and categories decoded together, and the JSON key "category" feeds
 * the categories list.
 */
package com.lanroren.catalogue.network.services

import com.lanroren.catalogue.datamodel.product.Filter
import com.google.gson.annotations.SerializedName

data class ProductsFilters(
    @SerializedName("filters")
    val filters: List<Filter>,
    @SerializedName("sorting")
    val sorting: List<ProductSortItem>,
    @SerializedName("category")
    val categories: List<ProductSortCategory>
)
