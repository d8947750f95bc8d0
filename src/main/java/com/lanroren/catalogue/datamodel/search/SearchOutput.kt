/*
 * Top-level search response, whose only field holds the returned modules.
 */
package com.lanroren.catalogue.datamodel.search

import com.google.gson.annotations.SerializedName

data class SearchOutput(
    @SerializedName("modules")
    val modules : SearchOutputModules
)
