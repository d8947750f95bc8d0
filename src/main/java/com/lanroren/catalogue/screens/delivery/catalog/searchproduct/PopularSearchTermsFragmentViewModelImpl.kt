/*
 * Loads popular terms once, when the view model is created, on the IO dispatcher and posts them. A
 * null result or an exception posts an empty list instead, so observers still get a value unless
 * the coroutine is cancelled.
 */
package com.lanroren.catalogue.screens.delivery.catalog.searchproduct

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanroren.catalogue.business.ShelvesBusinessModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PopularSearchTermsFragmentViewModelImpl(
    private val shelvesBusinessModel: ShelvesBusinessModel
) : PopularSearchTermsFragmentViewModel() {

    /**
     * Narrowed to a mutable type so that this class can post values.
     */
    override val popularTerms: MutableLiveData<List<String>> = MutableLiveData()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val terms = shelvesBusinessModel.popularSearchTerms.upToDateNullable()
                // postValue is required because this runs off the main thread.
                popularTerms.postValue(
                    terms ?: listOf()
                )
            } catch (e: CancellationException) {
                // Rethrown so that the broader catch below does not swallow cancellation when the
                // scope is cleared.
                throw e
            } catch (e: Exception) {
                popularTerms.postValue(listOf())
            }
        }
    }
}
