/*
 * Defines the contract the offers screen observes: a LiveData list of ready-to-bind rows and a
 * LiveData of navigation actions, both supplied by a concrete subclass.
 */
package com.lanroren.catalogue.screens.bibi.offers

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lanroren.catalogue.datamodel.fidelity.Offer

abstract class SeeAllOffersActivityViewModel : ViewModel() {
    /**
     * Each row carries its own tap callback, so the screen can react to a tap without knowing
     * which offer was tapped.
     */
    data class OfferItemView(
        val title: String,
        val imageUrl: String?,
        val endLabel: String,
        val offerDrawable: Drawable?,
        val onTap: () -> Unit
    )

    /**
     * Tags an Offer as either an Advantage or a Reward; both expose it through offer.
     */
    sealed class AdvantageType {
        abstract val offer: Offer

        data class Advantage(override val offer: Offer) : AdvantageType()
        data class Reward(override val offer: Offer) : AdvantageType()
    }

    abstract val offers: LiveData<List<OfferItemView>>
    abstract val oneShotAction: LiveData<OneShotAction>

    sealed class OneShotAction {
        data class OpenOfferDetail(val id: String) : OneShotAction()
    }
}
