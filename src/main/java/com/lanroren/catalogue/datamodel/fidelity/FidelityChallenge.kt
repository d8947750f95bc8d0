/*
 * Gson-mapped fidelity challenge in which SerializedName binds each property to a snake_case JSON
 * key. The challenge_type value is held as a plain String, not as a ChallengeType constant.
 */
package com.lanroren.catalogue.datamodel.fidelity

import com.google.gson.annotations.SerializedName

/**
 * The validity dates stay unparsed Strings. Progress and limit hold score_in_progress and
 * score_limit as Ints. Only eans, responses and the two descriptions are nullable, and eans alone
 * has a null default.
 */
data class FidelityChallenge(
        @SerializedName("id")
        val id: String,
        @SerializedName("challenge_type")
        val type: String,
        @SerializedName("challenge_points")
        val points: Int,
        @SerializedName("mobile_title")
        val title: String,
        @SerializedName("start_validity_date")
        val validityStart: String,
        @SerializedName("end_validity_date")
        val validityEnd: String,
        @SerializedName("mobile_img")
        val image: String,
        @SerializedName("short_mobile_description")
        val shortDescription: String?,
        @SerializedName("long_mobile_description")
        val longDescription: String?,
        @SerializedName("score_in_progress")
        val progress: Int,
        @SerializedName("score_limit")
        val limit: Int,
        @SerializedName("eans")
        val eans: List<String>? = null,
        @SerializedName("question")
        val question: String,
        @SerializedName("responses")
        val responses: List<QuestionChoice>?,
        @SerializedName("right_answer")
        val answer: String
)
