/*
 * Carries an id with three optional wording strings.
 */
package com.lanroren.catalogue.datamodel.fidelity.advantages

import com.google.gson.annotations.SerializedName

/**
 * Each wording stays null when its JSON key is absent.
 */
data class BibiInfosOutput(
    @SerializedName("id")
    val id: String,
    @SerializedName("eurosWording")
    val eurosWording: String? = null,
    @SerializedName("percentageWording")
    val percentageWording: String? = null,
    @SerializedName("giftWording")
    val giftWording: String? = null
)
