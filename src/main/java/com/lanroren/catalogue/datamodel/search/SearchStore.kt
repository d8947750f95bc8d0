/*
 * Holds a store "code"; when built in Kotlin without an argument, the code is "REF".
 */
package com.lanroren.catalogue.datamodel.search

import com.google.gson.annotations.SerializedName

data class SearchStore(
    @SerializedName("code") var code: String? = "REF"
)
