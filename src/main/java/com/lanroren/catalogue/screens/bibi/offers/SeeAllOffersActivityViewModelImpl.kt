/*
 * Builds the offers list once, when constructed, from the fidelity model's current bibi offers.
 * Each offer becomes an OfferItemView whose icon depends on its kind. Tapping an item sends an
 * Insider click event and, if the offer has an id, posts an action to open its detail. Later
 * changes to the bibi offers are not picked up.
 */
package com.lanroren.catalogue.screens.bibi.offers

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.lanroren.catalogue.R
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.business.FidelityBusinessModel

class SeeAllOffersActivityViewModelImpl(
    private val fidelityBusinessModel: FidelityBusinessModel,
    private val insiderManager: InsiderManager,
    private val applicationContext: Context
) : SeeAllOffersActivityViewModel() {
    override val offers = MutableLiveData<List<OfferItemView>>()
    override val oneShotAction = MutableLiveData<OneShotAction>()

    init {
        // With no value yet, both safe-call chains give null, flatMap treats them as empty lists,
        // and the screen gets an empty list.
        val bibiOffers = fidelityBusinessModel.bibiOffers.value
        // Rewards are listed before advantages
        val advantageTypes = listOf(
            bibiOffers?.unlockRewards?.map(AdvantageType::Reward),
            bibiOffers?.bibiAdvantages?.map(AdvantageType::Advantage)
        )
            .flatMap { it ?: emptyList() }

        // The image falls back to logoMax when logo or its url is null; an offer without an id
        // still logs the tap but opens nothing.
        val offers = advantageTypes.map { advantageType: AdvantageType ->
            OfferItemView(
                title = advantageType.offer.name,
                imageUrl = advantageType.offer.logo?.url ?: advantageType.offer.logoMax?.url,
                endLabel = advantageType.offer.getValidityLabel(applicationContext),
                offerDrawable = ContextCompat.getDrawable(
                    applicationContext,
                    when (advantageType) {
                        is AdvantageType.Advantage -> R.drawable.ic_detail_advantage_discount
                        is AdvantageType.Reward -> R.drawable.ic_detail_advantage_reward_orange
                    }
                ),
                onTap = {
                    insiderManager.sendInsiderEventWithParameters(
                        eventName = "access_bibi_click_on_offer",
                        doWithParameters = OfferInsiderParameters(advantageType)
                    )
                    advantageType.offer.id?.let { id ->
                        oneShotAction.postValue(OneShotAction.OpenOfferDetail(id))
                    }
                }
            )
        }
        // postValue hands the list to observers asynchronously on the main thread.
        this.offers.postValue(offers)
    }
}
