/*
 * Defines what the advantages screen expects from its view model: state comes out as LiveData
 * streams, and user actions go in through abstract methods. Single events reach the screen through
 * oneShotLiveData as OneShotAction values. Implementations supply the data, and the screen
 * observes it and calls back for activation, "see all offers" and screen events.
 */
package com.lanroren.catalogue.screens.bibi.offers

import android.net.Uri
import androidx.lifecycle.LiveData
import com.lanroren.catalogue.datamodel.fidelity.Offer
import com.lanroren.catalogue.datamodel.fidelity.advantages.PreviewBibiOffers
import com.lanroren.catalogue.screens.base.BaseViewModel

abstract class BibiAdvantagesFragmentViewModel : BaseViewModel() {
    /**
     * Events sent through oneShotLiveData: show progress points, show an error message, open the
     * discover dialog, or open an offer's detail.
     */
    sealed class OneShotAction {
        data class DisplayProgressPoints(val bibiProgress: BibiProgress) : OneShotAction()
        data class DisplayErrorMessage(val message: String) : OneShotAction()
        object ShowDiscoverFidelityDialog : OneShotAction()
        data class OpenDetailAdvantage(val offer: Offer) : OneShotAction()
    }

    abstract val oneShotLiveData: LiveData<OneShotAction>
    abstract val previewOffersLiveData: LiveData<PreviewBibiOffers>
    abstract val previewOffersLoading: LiveData<Boolean>
    abstract val bibiProgressLiveData: LiveData<BibiProgress?>
    abstract val progressLoader: LiveData<Boolean>
    abstract val loading: LiveData<Boolean>
    abstract val fidelityDescription: LiveData<FidelityDescription>
    /**
     * Activer une offre de fidélité à un forfait de points
     */
    abstract fun activateChestOffer()

    /**
     * Envoie l'événement d'écran associé à [uriToSend].
     */
    abstract fun sendScreenEvent(uriToSend: Uri?)

    /** Action invoquée au clic sur « voir toutes les offres » **/
    abstract fun onSeeAllOffersClicked()

    /**
     * Progress to display: userPoints against limitPoints, a badge value, and whether the reward
     * is shown.
     */
    data class BibiProgress(val userPoints: Int, val limitPoints: Int, val badge: Int, val showReward: Boolean)

    /**
     * Label text with two marked occurrences: a substring paired with an Int for styling, and a
     * substring paired with a callback to run on click.
     */
    data class FidelityDescription(
        val label: String,
        val styleOccurrence: Pair<String, Int>,
        val clickOccurrence: Pair<String, (() -> Unit)>
    )
}
