/*
 * Describes one category as parsed by Gson, with optional subcategories of the same type nested
 * inside it.
 */
package com.lanroren.catalogue.datamodel.shelves

import com.google.gson.annotations.SerializedName

const val DEFAULT_CATEGORY_HEX_CODE = "#FEEFD2"

/**
 * The id and label parameters have no defaults, so no no-arg constructor exists and Gson may skip
 * these defaults for missing keys. The parentSlug property has no annotation, so Gson matches it
 * by its own name.
 */
data class Category(
    @SerializedName("id")
    val id: String,

    @SerializedName("picto")
    val picto: String? = null,

    @SerializedName("label")
    val label: String,

    @SerializedName("slug")
    val slug: String? = null,

    @SerializedName("content")
    val content: String? = null,

    @SerializedName("boutique")
    val boutique: Boolean? = false,

    @SerializedName("picture")
    val picture: String? = null,

    @SerializedName("is_new")
    val isNew: Boolean? = false,

    @SerializedName("count")
    val count: Int = 0,

    @SerializedName("hexa_code")
    val hexaCode: String? = DEFAULT_CATEGORY_HEX_CODE,

    @SerializedName("subs")
    val subcategories: List<Category>? = emptyList(),

    val parentSlug: String? = null
)
