/*
 * Declares the contract a fidelity screen's view model must fulfil: observable header, challenge,
 * mentoring amount, loading and visibility state, plus a stream of one-shot commands. The view
 * observes the LiveData fields and forwards user gestures to the abstract callbacks.
 */
package com.lanroren.catalogue.screens.bibi

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class FidelityFragmentViewModel : ViewModel() {

    abstract val fidelityHeader: LiveData<FidelityHeader>
    /**
     * The type is nullable, so observers must handle a null value.
     */
    abstract val bibiChallenge: LiveData<FidelityChallenge?>
    abstract val mentoringAmount: LiveData<Int?>
    abstract val oneShotAction: LiveData<OneShotAction>
    abstract val isLoading: LiveData<Boolean>
    abstract val isMentoringContainerHidden: LiveData<Boolean>


    data class FidelityChallenge(
        val title: String,
        val description: String,
        val reward: String,
        val CGU: String,
        val currentScore: Int,
        val scoreLimit: Int
    )

    /**
     * The click lambdas travel with the data, so data-class equality also compares them.
     */
    data class FidelityHeader(
        val welcomeMessage : String,
        val cagnotte: String,
        val fidNumber: String?,
        val onReloadClicked: () -> Unit,
        val onSeePromotionClicked: () -> Unit,
        val onBarcodeClicked: () -> Unit
    )

    /**
     * Sealed, so a when over these commands can be exhaustive.
     */
    sealed class OneShotAction {
        data class OpenMentoring(val hasMentoringHistory: Boolean) : OneShotAction()
        object OpenAdvantages : OneShotAction()
        data class OpenPromotions(val slugId: String) : OneShotAction()
        object HideBibiBloc : OneShotAction()
        object OpenReloading : OneShotAction()
        object OpenBarcode : OneShotAction()
    }

    /**
     * Accepts a null Uri.
     */
    abstract fun sendScreenEvent(uriToSend: Uri?)
    abstract fun onSwipeRefreshed()
    abstract fun onAdvantagesClicked()
    abstract fun onMentoringClicked()
}
