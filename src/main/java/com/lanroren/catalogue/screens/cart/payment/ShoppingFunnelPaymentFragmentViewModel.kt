/*
 * Declares an abstract contract: observable streams of order totals, a loading flag, address/slot
 * text, fidelity status and single actions, plus a settable birthday and three commands.
 * Implementations supply the LiveData and react to the commands. The nested sealed classes bound
 * the states and actions an observer must handle.
 */
package com.lanroren.catalogue.screens.cart.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import java.util.Date

abstract class ShoppingFunnelPaymentFragmentViewModel : ViewModel() {
    abstract val orderInformations: LiveData<OrderInformations>
    abstract val loading: LiveData<Boolean>
    abstract val slotData: LiveData<SlotData>
    abstract val fidState: LiveData<FidState>
    abstract val oneShotAction: LiveData<OneShotAction>
    /**
     * A var, so implementations must provide both getter and setter; null is allowed.
     */
    abstract var birthday: Date?
    abstract fun onSubscribeFidTap(blockRelevanc: Boolean)
    abstract fun enableDeferredPayment(isDeferred: Boolean)
    abstract fun dateToLabel(date: Date?): String?

    sealed class OneShotAction {
        data class DisplayMinorLabel(
            val show: Boolean
        ) : OneShotAction()

        data class OpenContextualWebview(val type: String) : OneShotAction()

        data class OpenWebview(val url: String) : OneShotAction()

        data class ClearAddressStep(
            val paymentLabel: String,
        ) : OneShotAction()

        data class DisplayErrorMessage(
            val message: String,
        ) : OneShotAction()

        // Carries no data, so one shared instance stands for every emission.
        object DisplayFidelityDialog: OneShotAction()
    }

    /**
     * Sealed, so an exhaustive when over FidState must cover NewFid, Fid and NotFid.
     */
    sealed class FidState {
        data class NewFid(
            val confirmationLabel: String,
            val styleOccurrences: List<Pair<String, Int>>,
        ): FidState()

        data class Fid(
            val cagnotteAvailableLabel: String,
            val earningsLabel: String?,
            val cagnotteOccurence: Pair<String, Int>,
            val styleOccurrences: List<Pair<String, Int>>,
        ): FidState()

        data class NotFid(
            val birthdate: String?,
            val cagnottageLabel: String,
            val styleOccurrences: List<Pair<String, Int>>,
            val discoverAction: Pair<String, () -> Unit>,
            val isButtonEnabled: Boolean,
        ): FidState()
    }

    data class OrderInformations(
        val nbProductsLabel: String,
        val articlesPrice: String,
        val promoLabel: String?,
        val promoDiscount: String?,
        val discount: String?,
        val deliveryFees: String?,
        val strokedPrice: String?,
        val finalPrice: String,
        val savingsLabel: String?,
        val isDeferred: Boolean,
        val cagnotteUsed: String?,
        val cgvText: String?,
        val isAlcohol: Boolean,
        val cgvOccurencesAction: List<Pair<String, () -> Unit>>,
        )

    data class SlotData(val selectedAddress: String?, val slotLabel: String?)
}
