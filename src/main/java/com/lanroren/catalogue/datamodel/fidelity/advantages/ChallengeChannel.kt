/*
 * Gson matches these channels by serialized name, and toString yields French display text.
 */
package com.lanroren.catalogue.datamodel.fidelity.advantages

import com.google.gson.annotations.SerializedName

/**
 * Gson ignores value, a separate numeric code.
 */
enum class ChallengeChannel(val value: Int) {
    @SerializedName("E-commerce")
    E_COMMERCE(1) {
        override fun toString() = "sur boutique.example et l’application"
    },

    @SerializedName("Magasin")
    MAGASIN(0) {
        override fun toString() = "en magasin"
    }
}
