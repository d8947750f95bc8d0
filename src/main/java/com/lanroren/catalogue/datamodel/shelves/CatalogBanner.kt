/*
 * Holds one catalogue banner as parsed by Gson, with each property bound to the JSON key named in
 * its annotation.
 */
package com.lanroren.catalogue.datamodel.shelves

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-arg constructor that Gson can use;
 * keys absent from the JSON keep these defaults, while an explicit JSON null still gives null.
 */
data class CatalogBanner(
    @SerializedName("id")
    val id: String? = "",
    @SerializedName("slug")
    val slug: String? = "",
    @SerializedName("type")
    val type: String? = "",
    @SerializedName("recipe_category_id")
    val categoryRecipeId: String? = "",
    @SerializedName("img_mobile")
    val img: String? = "",
    @SerializedName("url_mobile")
    val webviewUrl: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("content")
    val content: String? = "",
    @SerializedName("rank")
    val rank: Int? = 0
)
