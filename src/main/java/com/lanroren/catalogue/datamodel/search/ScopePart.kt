/*
 * Gson fills level, name and path from JSON; each is nullable, so a field missing from the JSON
 * stays null.
 */
package com.lanroren.catalogue.datamodel.search

import com.google.gson.annotations.SerializedName

data class ScopePart(
    /**
     * The level
     */
    @SerializedName("level")
    var level: Int?,

    /**
     * The name
     */
    @SerializedName("name")
    var name: String?,

    /**
     * The path
     */
    @SerializedName("path")
    var path: String?
)
