package com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.lanroren.catalogue.datamodel.product.Filter
import com.lanroren.catalogue.datamodel.product.Value

/**
 * View model class that represents our alphabetical filter list activity.
 */
abstract class AlphabeticalListActivityViewModel : ViewModel() {
    /** Represents the state of the reset button. */
    sealed class ResetButtonState {
        /**
         * Both states carry a text color, so the UI can style the button without first checking
         * which state it holds.
         */
        abstract val textColor: Int

        /** Displays the reset button in a disabled state, with the given [textColor]. */
        data class ResetButtonDisabled(override val textColor: Int) : ResetButtonState()

        /** Displays the reset button in an enabled state, with the given [textColor].
         * Runs the given [onTap] action when the reset button is tapped.*/
        data class ResetButtonEnabled(override val textColor: Int, val onTap: () -> Unit) : ResetButtonState()
    }

    /** Represents one selectable value of the alphabetical list, with its [label] and [onTap] action. */
    data class AlphabeticalValueItem(
            val isSelected: Boolean,
            val label: String,
            val onTap: () -> Unit)

    /** Represents a group of the alphabetical list: the [letterLabel] and the value items listed under it. */
    data class AlphabeticalItem(
            val letterLabel: String,
            val values: List<AlphabeticalValueItem>)

    /** Represents a one shot action that this viewmodel is able to return to its observer. */
    sealed class OneShotAction {
        /** Signals to the UI that it should validate the selected [filters] for the given [id]. */
        data class ValidateFilters(val id: String, val filters: List<Value>) : OneShotAction()

        /** Signals to the UI that it should display an error [message]. */
        data class DisplayErrorMessage(val message: String) : OneShotAction()
    }

    /** Data class holding the label and the onTap action for the validation button. */
    data class ValidateButtonState(val label: String, val onTap: () -> Unit)

    /**
     * Receives the filter whose values are listed, together with the values passed as already
     * selected.
     */
    abstract fun setFilter(filter: Filter, alreadySelected: List<Value>)
    /**
     * Each emitted item groups its value items under a single letter label.
     */
    abstract val alphabeticalItems: LiveData<List<AlphabeticalItem>>

    abstract val resetButtonState: LiveData<ResetButtonState>
    /**
     * The value is nullable, so observers must handle null, which gives no label or tap action to
     * show.
     */
    abstract val validateButtonState: LiveData<ValidateButtonState?>
    /**
     * The value is nullable, so observers must treat null as carrying no action to perform.
     */
    abstract val oneShotAction: LiveData<OneShotAction?>
}
