/*
 * Maps the reward_mentor and reward_mentored amounts as doubles and client_service_phone as a
 * string; each is nullable and defaults to null.
 */
package com.lanroren.catalogue.datamodel.mentoring

import com.google.gson.annotations.SerializedName

data class GlobalParametersResponse(
    @SerializedName("reward_mentor") val rewardMentor: Double? = null,
    @SerializedName("reward_mentored") val rewardMentored: Double? = null,
    @SerializedName("client_service_phone") val clientServicePhone: String? = null
)
