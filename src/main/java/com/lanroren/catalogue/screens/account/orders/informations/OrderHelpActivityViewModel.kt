/*
 * Declares what the order help activity relies on: LiveData streams for one-shot events, the
 * current screen, labelled help entries and a loading flag, plus handlers for the user's taps.
 * OneShotAction and ScreenToOpen are sealed, so when expressions over them can be exhaustive.
 */
package com.lanroren.catalogue.screens.account.orders.informations

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.network.services.DatahubFaqEntry

abstract class OrderHelpActivityViewModel : ViewModel() {

    sealed class OneShotAction {
        object Close : OneShotAction()
        data class DisplayErrorMessage(val message: String) : OneShotAction()
    }

    sealed class ScreenToOpen {
        object HelpEntriesFragment : ScreenToOpen()
        data class HelpEntryFragment(val entryId: String) : ScreenToOpen()
    }

    data class HelpEntries(val label: String, val entries: List<DatahubFaqEntry>)

    abstract val oneShotAction: LiveData<OneShotAction>

    abstract val screenToOpen: LiveData<ScreenToOpen>

    abstract val helpEntries: LiveData<HelpEntries>

    abstract val entriesLoader: LiveData<Boolean>

    abstract val order: Order?

    abstract fun init(orderId: String, isPassedOrder: Boolean)

    abstract fun onCloseTap()

    abstract fun onEntryTap(id: String)

    abstract fun onBackToEntriesTap()

    /**
     * Both the id and the result are nullable, so callers must handle an absent or unknown entry.
     */
    abstract fun getFaqEntry(id: String?): DatahubFaqEntry?

}
