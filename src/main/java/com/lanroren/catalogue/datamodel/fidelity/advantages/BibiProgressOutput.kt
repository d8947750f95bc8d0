/*
 * Carries points, pot and safe-display values for a progress gauge, read from JSON by Gson.
 */
package com.lanroren.catalogue.datamodel.fidelity.advantages

import com.google.gson.annotations.SerializedName

/**
 * The userPoints default of 0 applies only through the Kotlin constructor, which Gson may bypass.
 */
data class BibiProgressOutput(
    @SerializedName("limit_gauge_points")
    val limitGaugePoints: Int?,

    @SerializedName("offers_waiting")
    val offersWaiting: Int,

    @SerializedName("point_missing")
    val pointMissing: Int,

    @SerializedName("pot")
    val pot: Float,

    @SerializedName("show_safe")
    val showSafe: Boolean,

    @SerializedName("user_points")
    val userPoints: Int? = 0
)
