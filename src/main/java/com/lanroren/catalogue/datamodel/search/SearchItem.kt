/*
 * Items module of a search request; from, size and sort stay mutable for paging.
 */
package com.lanroren.catalogue.datamodel.search

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class SearchItem (
    @SerializedName("from")
    var from : Int,
    @SerializedName("size")
    var size : Int,

    @SerializedName("fields")
    val fields : ArrayList<String>,
    @SerializedName("sf:offer")
    val sfOffer : SearchUse,
    @SerializedName("sf:stats")
    val sfStats : SearchUse,

    @SerializedName("sort")
    var sort : SearchSortFilter?
)
