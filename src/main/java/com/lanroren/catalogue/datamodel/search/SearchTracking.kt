/*
 * Carries userId, trackId and payload strings, any of which may be null and can be reassigned.
 */
package com.lanroren.catalogue.datamodel.search

import com.google.gson.annotations.SerializedName

data class SearchTracking(
    @SerializedName("userId") var userId: String?,
    @SerializedName("trackId") var trackId: String?,
    @SerializedName("payload") var payload: String?
)
