/*
 * Holds one in-app message payload decoded with Gson; each @SerializedName maps a snake_case JSON
 * key onto a camelCase property.
 */
package com.lanroren.catalogue.analytics

import com.google.gson.annotations.SerializedName

/**
 * Only deepLinks and imageUrl are nullable, so callers must handle messages without a link or
 * image.
 */
data class InsiderMessageData(
    @SerializedName("camp_id")
    val campId: Long,
    @SerializedName("camp_type")
    val campType: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("deep_links")
    val deepLinks: InsiderMessageDataDeeplink?,
    val message: String,
    val title: String,
    @SerializedName("variant_id")
    val variantId: Long,
    @SerializedName("image_url")
    val imageUrl: String?
)
