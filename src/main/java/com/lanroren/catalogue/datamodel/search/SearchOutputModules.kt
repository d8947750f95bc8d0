/*
 * Modules section of a search response, one result object per module.
 */
package com.lanroren.catalogue.datamodel.search

import com.google.gson.annotations.SerializedName

data class SearchOutputModules(
    @SerializedName("items")
    val items : SearchResultItem,
    @SerializedName("acp")
    val acp : SearchResultAcp,
    @SerializedName("facets")
    val facets: SearchResultFacets,
    @SerializedName("scope_pages")
    val scopePages: SearchResultScopePages,
    @SerializedName("tracking")
    val tracking : SearchOutputTracking
)
