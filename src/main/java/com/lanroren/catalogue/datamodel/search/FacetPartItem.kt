/*
 * Gson maps the "g:brand" facet object, which may be absent, to gBrand.
 */
package com.lanroren.catalogue.datamodel.search

import com.google.gson.annotations.SerializedName

data class FacetPartItem(
    /**
     * g:brand
     */
    @SerializedName("g:brand")
    var gBrand: BrandItem?
)
