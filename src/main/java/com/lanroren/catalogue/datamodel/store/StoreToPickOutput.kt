/*
 * Maps a Gson store-pick response into a count plus separate available and unavailable store
 * lists.
 */
package com.lanroren.catalogue.datamodel.store

import com.google.gson.annotations.SerializedName

data class StoreToPickOutput(
        @SerializedName("nb_stores") val nbStores: Int,
        @SerializedName("stores_available") val storesAvailable: List<StoreToPick>,
        @SerializedName("stores_unavailable") val storesUnavailable: List<StoreToPick>
)

/**
 * A null city leaves a trailing space after the postcode.
 */
fun StoreToPick.getFullAddress(): String = "$street, $postcode ${city ?: ""}"
