/*
 * Modules section of a search request; facets is a plain string and tracking alone is nullable.
 */
package com.lanroren.catalogue.datamodel.search

import com.google.gson.annotations.SerializedName

data class SearchModules(
    @SerializedName("items")
    val items: SearchItem,
    @SerializedName("acp")
    val acp: SearchModulesAcp,
    @SerializedName("tracking")
    val tracking: SearchTracking?,
    @SerializedName("facets")
    val facets: String,
    @SerializedName("scopePages")
    val scopePages: ScopePages
)
