/*
 * Gson maps the cat_application, cat_id and cat_name JSON keys onto these three string properties.
 */
package com.lanroren.catalogue.network.services

import com.google.gson.annotations.SerializedName

data class UnwantedMiamCategory(
    @SerializedName("cat_application") val categoryApplication: String,
    @SerializedName("cat_id") val categoryId: String,
    @SerializedName("cat_name") val categoryName: String
)
