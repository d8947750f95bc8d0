/*
 * Adapts a sponsor click to the callback by passing on only the sponsor's id.
 */
package com.pelnelor.sdk.components.recipeDetail.success

import com.pelnelor.core.model.Sponsor

internal class SponsorClickHandler(private val onSponsorSelected: (sponsorId: String) -> Unit) :
    (Sponsor) -> Unit {
    override operator fun invoke(sponsor: Sponsor) {
        onSponsorSelected.invoke(sponsor.id)
    }
}
