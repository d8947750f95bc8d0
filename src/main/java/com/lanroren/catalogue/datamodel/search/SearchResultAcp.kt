/*
 * Wraps the "parts" JSON array as a list of AcpPart entries.
 */
package com.lanroren.catalogue.datamodel.search

import com.google.gson.annotations.SerializedName

data class SearchResultAcp(
    @SerializedName("parts") val acpParts: ArrayList<AcpPart>
)
