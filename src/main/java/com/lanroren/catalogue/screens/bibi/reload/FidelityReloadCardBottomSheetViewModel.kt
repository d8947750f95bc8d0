/*
 * Declares the abstract view model contract for the fidelity reload card bottom sheet: read-only
 * LiveData streams for button state, loading, error text, reload history and one-shot actions,
 * plus minus, plus and reload tap callbacks. The nested data and sealed classes are the values
 * those streams carry.
 */
package com.lanroren.catalogue.screens.bibi.reload

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import java.util.Date

abstract class FidelityReloadCardBottomSheetViewModel : ViewModel() {

    abstract val data: LiveData<ReloadData>
    abstract val loading: LiveData<Boolean>
    abstract val errorToDisplay: LiveData<String?>
    /**
     * Each OneShotAction is one of three cases: an error message, a full history list to show, or
     * the DismissDialogSuccess object, which carries no data.
     */
    abstract val oneShotAction: LiveData<OneShotAction>
    abstract val reloadHistory: LiveData<ReloadHistoryItem>

    abstract fun onMinusTap()
    abstract fun onPlusTap()
    abstract fun onReloadTap(activity: Activity)

    data class ReloadData(
        val isButtonEnabled: Boolean,
        val maxBalance: String,
        val amountLabel: String
    )

    data class ReloadHistoryItem(
        val onSeelAllTap: () -> Unit,
        val reloadItems: List<CagnotteHistoryBottomSheet.Companion.ReloadItem>
    )

    sealed class OneShotAction {
        data class DisplayErrorMessage(val message: String) : OneShotAction()

        data class ShowFullHistoryList(
            val reloadsList: List<CagnotteHistoryBottomSheet.Companion.ReloadItem>
        ) :
            OneShotAction()

        object DismissDialogSuccess : OneShotAction()
    }

    data class OrderItem(
        val id: String,
        val date: Date?,
        val burned: Double,
        val earned: Double,
        val label: String
    )
}
