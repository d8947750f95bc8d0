/*
 * Pairs a sort field name with its order string, serialized as "field" and "order".
 */
package com.lanroren.catalogue.datamodel.search

import com.google.gson.annotations.SerializedName

data class SearchSortFilter(
    @SerializedName("field") val field: String,
    @SerializedName("order") val order: String
)
