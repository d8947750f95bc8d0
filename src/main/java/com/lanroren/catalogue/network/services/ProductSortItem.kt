/*
 * A sort option whose id and title may both be null when absent from JSON.
 */
package com.lanroren.catalogue.network.services

import com.google.gson.annotations.SerializedName

data class ProductSortItem(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?
)
