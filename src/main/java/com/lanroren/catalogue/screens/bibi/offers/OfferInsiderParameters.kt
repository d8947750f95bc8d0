/*
 * Fills an Insider event with the offer's id and name plus a timestamp, fitting any place that
 * expects an (InsiderEvent) -> Unit parameter callback.
 */
package com.lanroren.catalogue.screens.bibi.offers

import com.lanroren.catalogue.screens.bibi.offers.SeeAllOffersActivityViewModel.AdvantageType
import com.useinsider.insider.InsiderEvent

import java.util.Date

class OfferInsiderParameters(private val advantageType: AdvantageType) : (InsiderEvent) -> Unit {
    override fun invoke(insiderEvent: InsiderEvent) =
        insiderEvent.run {
            addParameterWithString(
                "offer_id",
                advantageType.offer.id
            )
            addParameterWithString(
                "offer_name",
                advantageType.offer.name
            )
            // The date is taken each time the callback runs, not when this object is built.
            addParameterWithDate(
                "date",
                Date()
            )
            // Makes the run block, and so invoke, return Unit.
            Unit
        }
}
