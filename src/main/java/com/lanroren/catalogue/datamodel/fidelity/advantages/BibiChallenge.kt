/*
 * Holds one loyalty challenge as Gson decodes it from JSON. @SerializedName binds each snake_case
 * key to its property.
 */
package com.lanroren.catalogue.datamodel.fidelity.advantages

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The validity dates are parsed with Gson's Date handling. salesChannel lists where the challenge
 * applies.
 */
data class BibiChallenge(
        @SerializedName("end_validity_date")
        val endValidityDate: Date,

        @SerializedName("id")
        val id: String,

        @SerializedName("score_in_progress")
        val scoreInProgress: Int,

        @SerializedName("score_limit")
        val scoreLimit: Int,

        @SerializedName("rewards")
        val rewards: Int,

        @SerializedName("min_amount")
        val minAmount: Int,

        @SerializedName("sales_channel")
        val salesChannel: List<ChallengeChannel>,

        @SerializedName("start_validity_date")
        val startValidityDate: Date)
