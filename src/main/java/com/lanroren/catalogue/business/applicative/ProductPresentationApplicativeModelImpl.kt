/*
 * Holds a product screen's display state as LiveData for observers: box visibility, a
 * selected-filter count, the connection status read once at construction, and the elements already
 * seen. Seen elements live in a private insertion-ordered set. Each change edits that set and then
 * posts the same set instance, so duplicate strings collapse and observers hold the live set, not
 * a snapshot.
 */
package com.lanroren.catalogue.business.applicative

import androidx.lifecycle.MutableLiveData

import com.lanroren.catalogue.analytics.TaggingManager
import com.lanroren.catalogue.business.ConnexionBusinessModel
import com.lanroren.catalogue.utils.extensions.postSafeValue

import org.koin.core.component.KoinComponent

class ProductPresentationApplicativeModelImpl(
    private val connexionBusinessModel: ConnexionBusinessModel,
    private val taggingManager: TaggingManager,
):
    ProductPresentationApplicativeModel,
    KoinComponent {

    override val boxDisplayed: MutableLiveData<Boolean> = MutableLiveData()
    override val nbSelectedFilters: MutableLiveData<Int> = MutableLiveData()
    override val isConnected: MutableLiveData<Boolean> = MutableLiveData()

    override val alreadySeenElements: MutableLiveData<Set<String>> = MutableLiveData()
    private val elementsList = linkedSetOf<String>()

    /**
     * postValue delivers on the main thread later, so reading these values right after
     * construction can still give null.
     */
    init {
        boxDisplayed.postValue(true)
        isConnected.postValue(connexionBusinessModel.isConnected())
        alreadySeenElements.postValue(elementsList)
    }

    override fun addSeenElementsItem(item: String) {
        // Adding an existing string leaves the set unchanged but still posts it.
        elementsList.add(item)
        alreadySeenElements.postValue(elementsList)
    }

    override fun addSeenElementsList(list: List<String>) {
        elementsList.addAll(list)
        alreadySeenElements.postValue(elementsList)
    }

    override fun clearSeenElements() {
        elementsList.clear()
        alreadySeenElements.postValue(elementsList)
    }

    override fun setBoxDisplayed(value: Boolean) {
        boxDisplayed.postValue(value)
    }

    override fun setNbSelectedFilters(value: Int?) {
        nbSelectedFilters.postSafeValue(value)
    }
}
