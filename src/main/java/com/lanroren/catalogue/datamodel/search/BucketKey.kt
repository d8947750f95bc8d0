/*
 * Gson maps one bucket entry, a JSON object with a key string.
 */
package com.lanroren.catalogue.datamodel.search

import com.google.gson.annotations.SerializedName

data class BucketKey(
    @SerializedName("key")
    var key: String
)
