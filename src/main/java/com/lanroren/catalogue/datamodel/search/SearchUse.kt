/*
 * Holds a single boolean flag, serialized under the "use" key.
 */
package com.lanroren.catalogue.datamodel.search

import com.google.gson.annotations.SerializedName

data class SearchUse(
    @SerializedName("use") val use: Boolean
)
