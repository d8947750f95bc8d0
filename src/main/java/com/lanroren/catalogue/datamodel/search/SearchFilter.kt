/*
 * Gson maps the "g:brand" JSON array of brand strings to brandsList.
 */
package com.lanroren.catalogue.datamodel.search

import com.google.gson.annotations.SerializedName

data class SearchFilter(
    /**
     * The brand list
     */
    @SerializedName("g:brand")
    val brandsList: List<String>
)
