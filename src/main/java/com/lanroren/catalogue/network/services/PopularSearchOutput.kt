/*
 * Holds the popular search words that Gson reads from the "searchWordList" JSON field.
 */
package com.lanroren.catalogue.network.services

import com.google.gson.annotations.SerializedName

data class PopularSearchOutput(
    @SerializedName("searchWordList")
    val searchWordList: List<String> = emptyList()
)
