/*
 * Gson-mapped preview of offers plus a see-all flag; previewOffers may be null, unlike in
 * emptyPreview.
 */
package com.lanroren.catalogue.datamodel.fidelity.advantages

import com.lanroren.catalogue.datamodel.fidelity.Offer
import com.google.gson.annotations.SerializedName

data class PreviewBibiOffers(
    @SerializedName("preview_offers") val previewOffers: List<Offer>? = null,
    @SerializedName("display_see_all") val displaySeeAll: Boolean
) {
    companion object {
        /**
         * A getter, so each access builds a new instance with an empty list and false.
         */
        val emptyPreview: PreviewBibiOffers
            get() = PreviewBibiOffers(emptyList(), false)
    }
}
