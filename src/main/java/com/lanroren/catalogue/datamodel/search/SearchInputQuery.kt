/*
 * Query part of a search request: terms and store are required, while scopes and filters are
 * nullable.
 */
package com.lanroren.catalogue.datamodel.search

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SearchInputQuery(
    @SerializedName("terms")
    var terms : SearchTerms,
    @SerializedName("store")
    var store : SearchStore,
    @SerializedName("scopes")
    var scopes : ArrayList<ScopePages>?,
    @SerializedName("filters")
    var filters : SearchFilter?
)
