package com.lanroren.catalogue.screens.delivery.catalog.searchproduct

import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.business.ShelvesBusinessModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PopularSearchTermsFragmentViewModelImpl(
    private val shelvesBusinessModel: ShelvesBusinessModel
) : PopularSearchTermsFragmentViewModel() {

    override val popularTerms: MutableLiveData<List<String>> = MutableLiveData()

    init {
        // Runs once, when the view model is created. postValue is used because this runs off the
        // main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val terms = shelvesBusinessModel.popularSearchTerms.upToDateNullable()
            // A null result becomes an empty list, so observers always receive a list.
            popularTerms.postValue(
                terms ?: listOf()
            )
        }
    }
}
