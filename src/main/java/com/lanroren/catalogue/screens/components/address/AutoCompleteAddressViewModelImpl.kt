/*
 * Turns typed address text into suggestion strings from the Woosmap autocomplete service. The
 * lookup is debounced, so only the latest query is sent.
 */
package com.lanroren.catalogue.screens.components.address

import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.network.services.WoosmapService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class AutoCompleteAddressViewModelImpl(
    private val woosmapService: WoosmapService,
) : AutoCompleteAddressViewModel() {

    override val autocompleteSuggestions = MutableLiveData<List<String>>()

    private var currentJob: Job? = null

    override fun onAddressQueryChanged(query: String?) {
        // Cancelling the previous job gives the debounce. A keystroke within 500 ms cancels the
        // pending delay, so only the last query reaches the service.
        currentJob?.cancel()
        currentJob = CoroutineScope(Dispatchers.IO).launch {
            // Queries under five characters, such as "Main", post nothing, so the previous
            // suggestions stay in place.
            if (query == null || query.length < MIN_LENGTH) return@launch

            delay(DEBOUNCED_DELAY)
            try {
                autocompleteSuggestions.postValue(
                    woosmapService.getCompletedAddresses(query).predictions?.map { it.description } ?: listOf()
                )
            } catch (exception: Exception) {
                Timber.e(exception)
            }
        }
    }

    companion object {
        private const val DEBOUNCED_DELAY: Long = 500
        private const val MIN_LENGTH = 5
    }
}
