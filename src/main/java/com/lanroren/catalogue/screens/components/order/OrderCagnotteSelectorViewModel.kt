/*
 * Defines what the selector view observes: an abstract view model exposing one LiveData of a
 * two-case sealed type whose values carry both the display labels and the tap callbacks.
 */
package com.lanroren.catalogue.screens.components.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

abstract class OrderCagnotteSelectorViewModel : ViewModel() {

    sealed class Cagnotte {
        data class NoCagnotteUsed(
            val cagnotteAvailableLabel: String,
            val selectorAmountLabel: String,
            val isButtonEnabled: Boolean,
            val isButtonClickable: Boolean,
            val onPlusTap: () -> Unit,
            val onMinusTap: () -> Unit,
            val onValidateTap: () -> Unit
        ) : Cagnotte()

        data class CagnotteUsed(
            val cagnotteRestLabel: String,
            val cagnotteUsedLabel: String,
            val onEditTap: () -> Unit
        ) : Cagnotte()
    }

    /**
     * Concrete subclasses supply this stream, and the view redraws on each value.
     */
    abstract val cagnotte: LiveData<Cagnotte>
}
