/*
 * No-argument callback that asks the fragment's view model to activate the chest offer.
 */
package com.lanroren.catalogue.screens.bibi.offers

class ActivateChestOfferAction(private val fragment: BibiAdvantagesFragment) : () -> Unit {
    override fun invoke() {
        fragment.bibiAdvantagesFragmentViewModel.activateChestOffer()
    }
}
