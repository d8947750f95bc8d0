/*
 * Wraps a batch of SensefuelEvent records with the track id, source, version, user agent and a
 * nullable user id.
 */
package com.lanroren.catalogue.datamodel.sensefuel

import com.google.gson.annotations.SerializedName

/**
 * The user agent uses the hyphenated key "user-agent", unlike the snake_case keys of the other
 * fields.
 */
data class SensefuelEventInput(
    @SerializedName("track_id")
    val trackId: String,
    @SerializedName("source")
    val source: String,
    @SerializedName("version")
    val version: String,
    @SerializedName("user_id")
    val userId: String?,
    @SerializedName("user-agent")
    val userAgent: String,
    @SerializedName("events")
    val events: List<SensefuelEvent>
)
