/*
 * Backs a screen that shows one filter's values grouped under letter headings and lets the user
 * toggle them. setFilter stores the filter id, rebuilds the selection from already chosen values
 * and posts the grouped items. Each tap toggles a value in the shared selectedValues list, and
 * refreshValues then reposts the items with fresh selection flags along with both button states.
 * The validate button posts a one-shot action with the filter id and selection, or an error
 * message when no filter has been set.
 */
package com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.datamodel.product.Filter
import com.lanroren.catalogue.datamodel.product.Value

@StabilityInferred(parameters = 0)
class AlphabeticalListActivityViewModelImpl(val applicationContext: Context) :
    AlphabeticalListActivityViewModel() {
    override val alphabeticalItems: MutableLiveData<List<AlphabeticalItem>> = MutableLiveData()
    override val resetButtonState: MutableLiveData<ResetButtonState> = MutableLiveData()
    override val validateButtonState: MutableLiveData<ValidateButtonState?> = MutableLiveData()
    override val oneShotAction: MutableLiveData<OneShotAction?> = MutableLiveData()

    private var filterId: String? = null
    /**
     * Filled by refreshSelectedValues with objects from the filter's own values list, which are
     * the same objects the item tap callbacks later pass to onValueTap.
     */
    private var selectedValues: MutableList<Value> = mutableListOf()

    /**
     * Sets the starting button states before any filter arrives: the validate button shows the
     * plain label and the reset button is disabled.
     */
    init {
        validateButtonState.postValue(
            ValidateButtonState(
                applicationContext.getString(R.string.apply_filters),
                { validateSelection() }
            )
        )

        resetButtonState.postValue(
            ResetButtonState.ResetButtonDisabled(
                textColor = ContextCompat.getColor(applicationContext, R.color.lanroren_light_grey)
            )
        )
    }

    /**
     * Adds the value if it is absent and removes it if present, so tapping twice leaves the
     * selection as it was.
     */
    private fun onValueTap(value: Value) {
        if (selectedValues.contains(value)) {
            selectedValues.remove(value)
        } else {
            selectedValues.add(value)
        }
        refreshValues()
    }

    /**
     * Only a non-empty selection gives an enabled reset button, whose callback clears the
     * selection through resetSelection.
     */
    private fun refreshResetButtonState() {
        if (selectedValues.isNotEmpty()) {
            resetButtonState.postValue(
                ResetButtonState.ResetButtonEnabled(
                    ContextCompat.getColor(applicationContext, R.color.lanroren_dark_grey),
                    { resetSelection() }
                )
            )
        } else {
            resetButtonState.postValue(
                ResetButtonState.ResetButtonDisabled(
                    textColor = ContextCompat.getColor(applicationContext, R.color.lanroren_light_grey),
                )
            )
        }
    }

    /**
     * Keeps each filter value whose id matches any already selected value. For example, filter ids
     * 1, 2, 3 with selected ids 2 and 9 leave only the value with id 2.
     */
    private fun refreshSelectedValues(filter: Filter, selected: List<Value>) {
        selectedValues = mutableListOf()

        filter.values.forEach { filterValue ->
            if (selected.any { selectedValue -> selectedValue.id == filterValue.id }) {
                selectedValues.add(filterValue)
            }
        }
    }

    /**
     * With three values selected, the quantity string is formatted with 3; an empty selection uses
     * the unquantified label.
     */
    private fun refreshValidateButtonState() {
        val buttonText: String = if (selectedValues.isEmpty()) {
            applicationContext.getString(R.string.apply_filters)
        } else {
            applicationContext.getString(R.string.apply_filters_quantity).format(selectedValues.size)
        }

        validateButtonState.postValue(
            ValidateButtonState(
                buttonText,
                { validateSelection() }
            )
        )
    }

    /**
     * Rebuilds from the list currently held in alphabeticalItems, or from an empty list if nothing
     * is held. Letters, labels and tap callbacks are kept, and an item is marked selected when its
     * label equals the name of a selected value.
     */
    private fun refreshValues() {
        val currentSelectionState = alphabeticalItems.value ?: listOf()
        val newSelectionState = currentSelectionState.map {
            AlphabeticalItem(
                letterLabel = it.letterLabel,
                values = it.values.map { valueItem ->
                    AlphabeticalValueItem(
                        isSelected = selectedValues.map { value -> value.name }
                            .contains(valueItem.label),
                        label = valueItem.label,
                        onTap = valueItem.onTap
                    )
                }
            )
        }

        alphabeticalItems.postValue(newSelectionState)
        refreshValidateButtonState()
        refreshResetButtonState()
    }

    private fun resetSelection() {
        selectedValues = mutableListOf()
        refreshValues()
    }

    /**
     * The tap callback captures this Value, and a null name gives an empty label.
     */
    private fun Value.toAlphabeticalItem(): AlphabeticalValueItem =
        AlphabeticalValueItem(
            isSelected = selectedValues.firstOrNull { selectedValue ->
                selectedValue.id == id
            } != null,
            label = name.orEmpty(),
            onTap = { onValueTap(this) }
        )

    /**
     * The selection is sent only when setFilter has stored a filter id.
     */
    private fun validateSelection() {
        if (filterId != null) {
            oneShotAction.postValue(
                OneShotAction.ValidateFilters(
                    filterId!!,
                    selectedValues
                )
            )
        } else {
            oneShotAction.postValue(
                OneShotAction.DisplayErrorMessage(
                    applicationContext.getString(R.string.unknown_error_message)
                )
            )
        }
    }

    override fun setFilter(filter: Filter, alreadySelected: List<Value>) {
        filterId = filter.id
        refreshSelectedValues(
            filter = filter,
            selected = alreadySelected
        )

        // Values are grouped by the upper-cased first letter of their name; digits share the '#' group
        val filterValuesGroupedByAlpha: Map<String, List<AlphabeticalValueItem>> =
            filter.values
                .sortedBy { it.name }
                .groupBy {
                    // groupBy keeps encounter order, so groups follow the sort. Names "3M",
                    // "Banana" and "apple" sort as shown, because uppercase letters come before
                    // lowercase ones, which gives the groups "#", "B", "A". A null or empty name
                    // skips the let, and the null then becomes the key "null".
                    it
                        .name
                        ?.firstOrNull()
                        ?.uppercaseChar()
                        ?.let { char ->
                            if (char.isDigit()) '#' else char
                        }
                        .toString()
                }
                .mapValues { (_, values) ->
                    values.map { value -> value.toAlphabeticalItem() }
                }

        // Builds one heading item per group, in the order of the grouped map.
        val newAlphabeticalItems = filterValuesGroupedByAlpha
            .map { entry ->
                AlphabeticalItem(
                    letterLabel = entry.key,
                    values = entry.value
                )
            }

        alphabeticalItems.postValue(newAlphabeticalItems)
        refreshResetButtonState()
        refreshValidateButtonState()
    }
}
