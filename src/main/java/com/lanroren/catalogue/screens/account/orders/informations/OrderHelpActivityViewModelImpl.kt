/*
 * Backs a help screen for one order. init starts two separate background jobs on the IO
 * dispatcher: one fetches the FAQ list and keeps only entries whose subtype matches past or
 * current orders, the other stores the order. It then asks the view to show the entries list.
 * Observers get the loader flag, the entries and error messages through LiveData posted from those
 * jobs, so these arrive asynchronously. Taps only post navigation or close events, and getFaqEntry
 * looks up a tapped id in the last delivered entries.
 */
package com.lanroren.catalogue.screens.account.orders.informations

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanroren.catalogue.R
import com.lanroren.catalogue.datamodel.auth.me.orders.Order
import com.lanroren.catalogue.network.services.DatahubAPIService
import com.lanroren.catalogue.network.services.DatahubFaqEntry
import com.lanroren.catalogue.network.services.Services
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class OrderHelpActivityViewModelImpl(
    val services: Services,
    val datahubAPIService: DatahubAPIService,
    val applicationContext: Context
) : OrderHelpActivityViewModel() {
    companion object {
        /**
         * Compared with each FAQ entry's subtype to choose which entries the screen lists; entries
         * matching neither constant never show.
         */
        const val PAST_ORDER_SUBTYPE = "commande_terminee"
        const val CURRENT_ORDER_SUBTYPE = "commande_encours"
    }

    override var order: Order? = null
        private set
    override val oneShotAction = MutableLiveData<OneShotAction>()
    override val screenToOpen = MutableLiveData<ScreenToOpen>()
    override val helpEntries = MutableLiveData<HelpEntries>()
    override val entriesLoader = MutableLiveData<Boolean>()

    private fun fetchHelpEntries(isPastOrderCall: Boolean) {
        val title = getEntriesLabel(isPastOrderCall)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                entriesLoader.postValue(true)
                val requestEntries = datahubAPIService.getDatahubFaq()
                val entries = requestEntries.filter { it.subtype == getSubtypeFilter(isPastOrderCall) }
                helpEntries.postValue(HelpEntries(title, entries))
            } catch (e: Exception) {
                Timber.e(e)
                // On failure the title still shows with an empty list, and an error message goes
                // out as a one-shot action.
                helpEntries.postValue(HelpEntries(title, emptyList()))
                oneShotAction.postValue(
                    OneShotAction.DisplayErrorMessage(
                        applicationContext.getString(
                            R.string.unknown_error_message
                        )
                    )
                )
            } finally {
                // Runs after success or failure, so the loader is cleared in both cases.
                entriesLoader.postValue(false)
            }
        }
    }

    private fun fetchOrder(orderId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A failure is only logged, leaving order null; nothing is posted when it loads,
                // so readers must handle null.
                order = services.getOrder(orderId)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun getEntriesLabel(isPastOrderCall: Boolean): String {
        return if (isPastOrderCall) {
            applicationContext.getString(R.string.order_past_help_entries_label)
        } else {
            applicationContext.getString(R.string.order_current_help_entries_label)
        }
    }

    private fun getSubtypeFilter(isPastOrderCall: Boolean) =
        if (isPastOrderCall) PAST_ORDER_SUBTYPE else CURRENT_ORDER_SUBTYPE

    override fun getFaqEntry(id: String?): DatahubFaqEntry? {
        // Uses the last delivered value, so it returns null until entries arrive or when no
        // entry's id equals id.
        return helpEntries.value?.entries?.find { it.id == id }
    }

    override fun init(orderId: String, isPassedOrder: Boolean) {
        fetchHelpEntries(isPassedOrder)
        // Both loads run concurrently, and the fragment switch below is posted without waiting for
        // either.
        fetchOrder(orderId)
        screenToOpen.postValue(ScreenToOpen.HelpEntriesFragment)
    }

    override fun onBackToEntriesTap() {
        screenToOpen.postValue(ScreenToOpen.HelpEntriesFragment)
    }

    override fun onCloseTap() {
        oneShotAction.postValue(OneShotAction.Close)
    }

    override fun onEntryTap(id: String) {
        screenToOpen.postValue(ScreenToOpen.HelpEntryFragment(id))
    }

}
