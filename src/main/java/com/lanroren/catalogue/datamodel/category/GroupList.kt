/*
 * Holds only the count value that Gson reads from the JSON "count" key.
 */
package com.lanroren.catalogue.datamodel.category

import com.google.gson.annotations.SerializedName

data class GroupList(
    @SerializedName("count")
    val count: Int
)
