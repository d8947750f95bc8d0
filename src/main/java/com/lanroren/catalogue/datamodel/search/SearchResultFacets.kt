/*
 * Wraps the "parts" JSON array of FacetPartItem entries; the list reference can be reassigned.
 */
package com.lanroren.catalogue.datamodel.search

import com.google.gson.annotations.SerializedName

data class SearchResultFacets(
    @SerializedName("parts") var facetsParts: ArrayList<FacetPartItem>
)
