/*
 * Gson fills this class from a JSON object with integer size and score and a string key.
 */
package com.lanroren.catalogue.datamodel.search

import com.google.gson.annotations.SerializedName

data class AcpPart(
    /**
     * Size
     */
    @SerializedName("size")
    val size: Int,

    /**
     * Score
     */
    @SerializedName("score")
    val score: Int,

    /**
     * Key
     */
    @SerializedName("key")
    val key: String
)
