/*
 * Defines the contract for a carrousel view model: an observable current item, a way to load
 * items, and next and previous steps.
 */
package com.lanroren.catalogue.screens.components.text

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class TextCarrouselWithButtonsViewModel : ViewModel() {

    abstract val currentItem: LiveData<CarrouselTextItem>
    abstract fun setTextItems(items: List<CarrouselTextItem>)
    abstract fun onNext()
    abstract fun onPrevious()

    data class CarrouselTextItem(val text: String, val drawable: Drawable? = null)
}
