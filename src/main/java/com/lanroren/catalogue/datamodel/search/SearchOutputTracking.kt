/*
 * Holds a tracking payload and its trackId, mapped to those JSON keys by Gson.
 */
package com.lanroren.catalogue.datamodel.search

import com.google.gson.annotations.SerializedName

data class SearchOutputTracking(
    @SerializedName("payload") val payload: String,
    @SerializedName("trackId") val trackId: String
)
