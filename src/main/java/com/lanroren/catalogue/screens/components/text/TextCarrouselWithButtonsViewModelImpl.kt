/*
 * Holds the carrousel list and index, posting the selected item to currentItem after every change.
 * Both next and previous wrap around the ends.
 */
package com.lanroren.catalogue.screens.components.text

import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.utils.extensions.indexOrNull

class TextCarrouselWithButtonsViewModelImpl : TextCarrouselWithButtonsViewModel() {

    override val currentItem = MutableLiveData<CarrouselTextItem>()
    private var index = 0
    private var items = listOf<CarrouselTextItem>()

    init {
        // Starts with null so the view stays hidden until items arrive.
        currentItem.postValue(null)
    }

    private fun getItemPosition(item: CarrouselTextItem): Int {
        return items.indexOrNull(item) ?: 0
    }

    override fun onNext() {
        // From the last item it wraps to the first, e.g. with 3 items index 2 goes to 0.
        if (index == items.size - 1) {
            index = 0
            currentItem.postValue(items.getOrNull(0))
        } else {
            index++
            currentItem.postValue(items.getOrNull(index))
        }
    }

    override fun onPrevious() {
        // From the first item it wraps to the last; with no items it posts null.
        if (index == 0) {
            index = items.size - 1
            if (items.isNotEmpty()) currentItem.postValue(items.getOrNull(index))
            else currentItem.postValue(null)
        } else {
            index--
            currentItem.postValue(items.getOrNull(index))
        }
    }

    override fun setTextItems(items: List<CarrouselTextItem>) {
        this.items = items
        index = 0
        // A new list always restarts at its first item.
        currentItem.postValue(items.getOrNull(0))
    }
}
