/*
 * A category entry with a required label and slug, while id and the "img_promo" image may be null.
 */
package com.lanroren.catalogue.network.services

import com.google.gson.annotations.SerializedName

data class ProductSortCategory(
    @SerializedName("id")
    val id: String?,
    @SerializedName("label")
    val label: String,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("img_promo")
    val image: String?
)
