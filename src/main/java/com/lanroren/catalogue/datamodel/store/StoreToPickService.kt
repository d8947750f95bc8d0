/*
 * Maps a Gson store service object to an id and a name string.
 */
package com.lanroren.catalogue.datamodel.store

import com.google.gson.annotations.SerializedName

data class StoreToPickService(
        @SerializedName("id") val id: String,
        @SerializedName("name") val name: String
)
