/*
 * Groups a mentoring summary decoded from JSON: two Mentored lists, a code string and two integer
 * reward amounts.
 */
package com.lanroren.catalogue.datamodel.mentoring

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Being Serializable needs Mentored to be Serializable too, which it is.
 */
data class MentoringInfos(
    val state: String,
    @SerializedName("mentoring_pending") val pending: List<Mentored>,
    @SerializedName("mentoring_ok") val mentoringOk: List<Mentored>,
    @SerializedName("mentoring_code") val mentoringCode: String,
    @SerializedName("reward_mentor") val rewardMentor: Int,
    @SerializedName("reward_mentored") val rewardMentored: Int
) : Serializable
