/*
 * Binds the JSON keys id, name, picto and slug for Gson; picto and slug are nullable and default
 * to null.
 */
package com.lanroren.catalogue.datamodel.product

import com.google.gson.annotations.SerializedName

data class Menu(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("picto")
        val picto: String? = null,
        @SerializedName("slug")
        val slug: String? = null
)
