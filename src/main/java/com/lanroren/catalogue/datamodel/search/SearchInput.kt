/*
 * Top-level search request body for Gson, pairing a query with requested modules.
 */
package com.lanroren.catalogue.datamodel.search

import com.google.gson.annotations.SerializedName

data class SearchInput(
    @SerializedName("query")
    val query : SearchInputQuery,
    @SerializedName("modules")
    val modules : SearchModules
)
