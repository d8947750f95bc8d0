/*
 * Groups decoded offers into three parts: an advantages list, one highlighted offer and an
 * unlock-rewards list.
 */
package com.lanroren.catalogue.datamodel.fidelity.advantages

import com.lanroren.catalogue.datamodel.fidelity.Offer
import com.google.gson.annotations.SerializedName

/**
 * Any part may be null, so callers must check.
 */
data class BibiOffersOutput(
    @SerializedName("bibi_advantages")
    val bibiAdvantages: List<Offer>? = null,

    @SerializedName("highlight")
    val highlight: Offer? = null,

    @SerializedName("unlock_rewards")
    val unlockRewards: List<Offer>? = null
)
