/*
 * Wraps the "parts" JSON array as a list of ScopePart entries.
 */
package com.lanroren.catalogue.datamodel.search

import com.google.gson.annotations.SerializedName

data class SearchResultScopePages(
    @SerializedName("parts") val scopeParts: ArrayList<ScopePart>
)
