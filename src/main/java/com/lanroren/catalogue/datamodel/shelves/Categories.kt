/*
 * Wraps a category response: the full category tree plus two plain string lists, each read from
 * its JSON key.
 */
package com.lanroren.catalogue.datamodel.shelves

import com.google.gson.annotations.SerializedName

data class Categories(
    @SerializedName("categories")
    val categories: List<Category>,
    @SerializedName("popular")
    val popular: List<String>,
    @SerializedName("all_sections")
    val allSections: List<String>
)
