/*
 * Holds the search expression text, serialized under the "expression" key.
 */
package com.lanroren.catalogue.datamodel.search

import com.google.gson.annotations.SerializedName

data class SearchTerms(
    @SerializedName("expression") var expression: String
)
