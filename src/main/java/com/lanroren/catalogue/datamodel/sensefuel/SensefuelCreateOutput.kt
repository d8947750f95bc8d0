/*
 * Maps a JSON reply via Gson that carries a code plus track, journey and user ids, each read from
 * its snake_case key.
 */
package com.lanroren.catalogue.datamodel.sensefuel

import com.google.gson.annotations.SerializedName

data class SensefuelCreateOutput(
    @SerializedName("code")
    val code: String,
    @SerializedName("track_id")
    val trackId: String,
    @SerializedName("journey_id")
    val journeyId: String,
    @SerializedName("user_id")
    val userId: String
)
