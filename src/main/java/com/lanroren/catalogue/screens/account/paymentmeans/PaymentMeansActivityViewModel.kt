/*
 * Declares what a payment-means screen observes: a subclass supplies three LiveData streams (the
 * row list, discrete actions and a loading flag), and the sealed hierarchies fix every row and
 * action shape the view must handle. Rows and actions carry their own lambdas, so the view
 * triggers behaviour without calling the view model directly.
 */
package com.lanroren.catalogue.screens.account.paymentmeans

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lanroren.catalogue.screens.bibi.reload.CagnotteHistoryBottomSheet
import java.util.Date

abstract class PaymentMeansActivityViewModel : ViewModel() {
    abstract val paymentMeansList: LiveData<List<PaymentMeansListItem>>

    abstract val oneShotAction: LiveData<OneShotAction>

    abstract val loading: LiveData<Boolean>

    /**
     * Being sealed, a `when` over received actions can be exhaustive; DisplayDeletionDialog hands
     * the view the lambda to run on validation.
     */
    sealed class OneShotAction {
        data class DisplayDeletionDialog(val onValidate: () -> Unit) : OneShotAction()
        object OpenReloadScreen : OneShotAction()
        data class ShowFullHistoryList(val reloadsList: List<CagnotteHistoryBottomSheet.Companion.ReloadItem>) : OneShotAction()
        object GoToFidScreen : OneShotAction()
        data class DisplayErrorMessage(val message: String) : OneShotAction()
    }

    sealed class PaymentMeansListItem {
        /**
         * expiredLabel defaults to null, so callers pass it only for rows that need it.
         */
        data class PaymentMeanItem(
            val id: String,
            val brand: String?,
            val cardNumber: String,
            val expiracyDateLabel: String?,
            val expiredLabel: String? = null,
            val onDeleteTap: () -> Unit
        ) : PaymentMeansListItem()

        data class TextItem(
            val label: String,
        ) : PaymentMeansListItem()

        object EmptyItem : PaymentMeansListItem()

        data class FidelityItem(
            val amountLabel: String,
            val onReloadTap: () -> Unit,
            val btnLabel: String
        ) : PaymentMeansListItem()

        data class ReloadHistoryItem(
            val onSeelAllTap: () -> Unit,
            val reloadItems: List<CagnotteHistoryBottomSheet.Companion.ReloadItem>
        ) : PaymentMeansListItem()
    }

    /**
     * date is nullable, so consumers must handle orders that have none.
     */
    data class OrderItem(
        val id: String,
        val date: Date?,
        val burned: Double,
        val earned: Double,
        val label: String
    )

}
