/*
 * Turns a list of product filters and the values already chosen into screen items, keeps the
 * current selection in memory, and pushes every change out through LiveData. setFilters is the
 * entry point: it stores the selection, builds either an expandable list, an alphabetical link or
 * a nutriscore slider for each filter, and posts them. Taps on items and values update the
 * selection, then refresh the item labels and the reset button. validateFilters folds the slider
 * position into the selection and posts a copy of it as a one-shot action.
 */
package com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.R
import com.lanroren.catalogue.datamodel.product.Filter
import com.lanroren.catalogue.datamodel.product.Value
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.FiltersActivityViewModel.OneShotAction.DisplayNutriscoreFilter
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.FiltersActivityViewModel.OneShotAction.OpenAlphabeticalFilter
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.FiltersActivityViewModel.OneShotAction.ValidateFilters
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.FiltersActivityViewModel.ResetButtonState.ResetButtonDisabled
import com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts.FiltersActivityViewModel.ResetButtonState.ResetButtonEnabled

/**
 * Exposes filter items, one-shot actions and reset-button state as LiveData, and keeps the
 * selection in private fields that every handler below reads and rewrites.
 */
class FiltersActivityViewModelImpl(val applicationContext: Context) : FiltersActivityViewModel() {

    companion object {
        /**
         * A grade's index here is the slider position, so the default of 4 ("E") keeps every
         * grade.
         */
        val NUTRISCORE_VALUES = listOf("A", "B", "C", "D", "E")
        val NUTRISCORE_FILTERS_VALUES = listOf(Value("A", "A"), Value("B", "B"), Value("C", "C"), Value("D", "D"), Value("E", "E"))
        val DEFAULT_SLIDER_VAL = 4
        /**
         * Filters with this many values or more open an alphabetical screen instead of expanding
         * inline.
         */
        const val LONG_FILTER_SIZE = 25
        const val BRAND_FILTER = "brand"
        const val OTHER_FILTER = "other"
        const val NUTRISCORE = "nutriscore"
        const val SCREEN_NAME = "Filtrer"
    }

    override val filterItems: MutableLiveData<List<FilterItem>> = MutableLiveData()
    override val oneShoteAction: MutableLiveData<OneShotAction> = MutableLiveData()
    override val resetButtonState: MutableLiveData<ResetButtonState> = MutableLiveData()
    /**
     * Maps each filter id to its selected values; an id whose values were all deselected keeps an
     * empty list, which still counts as an entry.
     */
    private var selectedFilters: MutableMap<String, List<Value>> = LinkedHashMap()
    /**
     * Supplies the titles used for labels and the nutriscore values read in validateFilters.
     */
    private var initialFilters: List<Filter> = emptyList()
    private var sliderValue: Int = DEFAULT_SLIDER_VAL
    /**
     * Set once setFilters meets a nutriscore filter and never cleared here; it gates the slider
     * re-posts.
     */
    private var displayNutriscore = false

    /**
     * Runs before setFilters, so filterItems has no value yet, refreshFilterItems posts nothing,
     * and the button starts disabled.
     */
    init {
        refreshResetButtonState()
        refreshFilterItems()
    }

    private fun isValueSelected(filterId: String, valueLabel: String): Boolean {
        // Values are matched by name, not id; a filter with no entry reports false.
        return selectedFilters[filterId]?.any { it.name == valueLabel } ?: false
    }

    private fun onItemAlphabeticalTap(filter: Filter) {
        // Passes a new ArrayList, so the receiver's edits don't reach selectedFilters.
        oneShoteAction.postValue(OpenAlphabeticalFilter(filter, ArrayList(selectedFilters[filter.id] ?: emptyList())))
    }

    private fun onItemTap(item: Filter) {
        // The cast relies on only FilterList items wiring this callback; it finds the item by id
        // and flips displayValues and the arrow.
        val filterList = filterItems.value?.find { it.id == item.id } as FilterItem.FilterList
        val newExpand = !filterList.displayValues
        val newFilterItem = filterList.copy(
            icon = if (newExpand) ContextCompat.getDrawable(
                applicationContext,
                R.drawable.ic_arrow_up
            ) else ContextCompat.getDrawable(applicationContext, R.drawable.ic_arrow_down),
            displayValues = newExpand
        )

        filterItems.postValue(filterItems.value?.map { if (it == filterList) newFilterItem else it })
    }

    private fun onValueTap(filter: Filter, value: Value) {
        val newValues = selectedFilters[filter.id]?.toMutableList() ?: mutableListOf()
        // Toggles by value id: a value already chosen is removed, any other is appended.
        if (newValues.any { it.id == value.id }) {
            newValues.remove(newValues.firstOrNull { it.id == value.id })
        } else {
            newValues.add(value)
        }
        newValues.toList().let {
            // A filter with a null id never stores its selection.
            filter.id?.let { id -> selectedFilters[id] = it }
        }

        refreshResetButtonState()
        refreshFilterItems()
    }

    private fun refreshFilterItems() {
        filterItems.value?.map {
            when (it) {
                is FilterItem.FilterList -> {
                    // The label is rebuilt with the count; when updatedQuantityLabel gives null
                    // (unknown id or no title) the old label is kept.
                    val updatedLabel = it.id?.let { filterId -> updatedQuantityLabel(filterId) } ?: ""
                    val filterListId = it.id ?: ""
                    val newValues =
                        it.values.map { value -> value.copy(isSelected = isValueSelected(filterListId, value.label)) }
                    if (updatedLabel.isEmpty()) it.copy(values = newValues)
                    else it.copy(label = updatedLabel, values = newValues)
                }
                is FilterItem.FilterListAlphabetical -> {
                    val updatedLabel = it.id?.let { filterId -> updatedQuantityLabel(filterId) } ?: ""
                    // Alphabetical items show no inline values, so only their label changes.
                    if (updatedLabel.isEmpty()) it
                    else it.copy(label = updatedLabel)
                }
            }
        }?.let {
            filterItems.postValue(it)
        }
    }

    private fun refreshResetButtonState() {
        // Enabled as soon as any id is in the map or the slider left 4.
        val filtersEmpty = selectedFilters.isEmpty() && sliderValue == DEFAULT_SLIDER_VAL
        if (filtersEmpty) {
            resetButtonState.postValue(
                ResetButtonDisabled(
                    ContextCompat.getColor(applicationContext, R.color.lanroren_light_grey),
                    false
                )
            )
        } else {
            resetButtonState.postValue(
                ResetButtonEnabled(
                    ContextCompat.getColor(applicationContext, R.color.lanroren_dark_grey),
                    true
                )
            )
        }
    }

    private fun updatedQuantityLabel(id: String): String? {
        val quantity = selectedFilters[id]?.size ?: 0
        // For a title "Brand" with 3 values chosen, the result is "Brand" plus
        // quantity_parenthesis_spaced formatted with 3; with none chosen it is the bare title.
        var label = initialFilters.firstOrNull { it.id == id }?.title
        if (quantity > 0 && label != null) {
            label += String.format(applicationContext.getString(R.string.quantity_parenthesis_spaced), quantity)
        }
        return label
    }

    override fun onFiltersSelected(id: String?, filters: List<Value>) {
        // A null id leaves the selection unchanged. When a nutriscore filter was supplied, the slider
        // state is re-posted so the view restores it.
        id?.let { selectedFilters[id] = filters }
        refreshResetButtonState()
        refreshFilterItems()
        if (displayNutriscore) {
            oneShoteAction.postValue(DisplayNutriscoreFilter(sliderValue.toFloat()))
        }
    }

    override fun onSliderChanged(value: Int) {
        // Only the reset button reacts here; the slider becomes a selection in validateFilters.
        sliderValue = value
        refreshResetButtonState()
    }

    override fun resetSelection() {
        // A new map replaces the old one, leaving the map passed to setFilters untouched.
        selectedFilters = LinkedHashMap()
        refreshFilterItems()
        refreshResetButtonState()
        if (displayNutriscore) {
            // The slider moves back only when a nutriscore filter is on screen.
            sliderValue = DEFAULT_SLIDER_VAL
            oneShoteAction.postValue(DisplayNutriscoreFilter(sliderValue.toFloat()))
        }
    }

    override fun setFilters(filters: List<Filter>, alreadySelectedFilters: HashMap<String, List<Value>>) {
        var incomingFilters = filters
        // The caller's map is used as is, not copied, so later edits also change it.
        selectedFilters = alreadySelectedFilters
        filters.indexOfFirst { it.id == NUTRISCORE }.let {
            if (it != -1) {
                // In initialFilters the nutriscore filter's values are replaced by the fixed A–E
                // list, which validateFilters reads.
                incomingFilters = filters.map { filter ->
                    if (filter.id == NUTRISCORE) filters[it].copy(values = NUTRISCORE_FILTERS_VALUES.toMutableList()) else filter
                }
            }
        }
        initialFilters = incomingFilters

        filterItems.postValue(
            filters.mapNotNull { filter ->
                when {
                    filter.id == NUTRISCORE -> {
                        displayNutriscore = true
                        // The slider goes to the highest grade chosen: with A and C chosen, names
                        // sort to C, so the position is 2; with none it uses "E", position 4.
                        sliderValue = NUTRISCORE_VALUES.indexOf(
                            alreadySelectedFilters[filter.id]?.sortedBy { it.name }?.lastOrNull()?.name
                                ?: NUTRISCORE_VALUES[DEFAULT_SLIDER_VAL]
                        )
                        oneShoteAction.postValue(DisplayNutriscoreFilter(sliderValue.toFloat()))

                        // The nutriscore filter gets no list item; mapNotNull drops it and the
                        // slider stands in for it.
                        null
                    }
                    // Brand and other filters always open alphabetically, whatever their size.
                    filter.id == BRAND_FILTER || filter.id == OTHER_FILTER || filter.values.size >= LONG_FILTER_SIZE -> {
                        FilterItem.FilterListAlphabetical(
                            id = filter.id,
                            label = filter.id?.let { updatedQuantityLabel(it) } ?: filter.title ?: "",
                            icon = ContextCompat.getDrawable(
                                applicationContext,
                                R.drawable.ic_chevron_right_grey
                            ),
                            onTap = {
                                onItemAlphabeticalTap(filter)
                            },
                            values = emptyList(),
                            displayValues = false
                        )
                    }
                    else -> {
                        // Values are sorted by label, and isSelected uses the same name that
                        // isValueSelected compares.
                        FilterItem.FilterList(
                            id = filter.id,
                            label = filter.id?.let { updatedQuantityLabel(it) } ?: filter.title ?: "",
                            icon = ContextCompat.getDrawable(
                                applicationContext,
                                R.drawable.ic_arrow_down
                            ),
                            onTap = {
                                onItemTap(filter)
                            },
                            values = filter.values.map { value ->
                                FilterValueItem(
                                    isSelected = isValueSelected(filter.id ?: "", value.name ?: ""),
                                    label = value.name ?: "",
                                    onTap = {
                                        onValueTap(filter, value)
                                    }
                                )
                            }.sortedBy { value -> value.label },
                            displayValues = false
                        )
                    }
                }
            }
        )
        // Already applied filters, or a preselected nutriscore grade that moves the slider off its
        // default, enable the reset button, so its state must be recomputed.
        refreshResetButtonState()
    }

    override fun validateFilters() {
        initialFilters.firstOrNull { it.id == NUTRISCORE }?.let { filter ->
            val sliderVal = NUTRISCORE_VALUES.subList(0, sliderValue + 1)
            val filters = filter.values.filter { sliderVal.contains(it.name) }

            // All five grades selected means no nutriscore restriction
            if (filters.size != 5) {
                selectedFilters[NUTRISCORE] = filters
            } else {
                selectedFilters.remove(NUTRISCORE)
            }
        }

        val eventValue = initialFilters.map {
            val filterSize = if (it.id != NUTRISCORE) {
                selectedFilters[it.id]?.size ?: 0
            } else {
                val size = selectedFilters[it.id]?.size ?: 0
                if (size != 5) size else 0
            }

            it.title + String.format(applicationContext.getString(R.string.quantity_parenthesis_spaced), filterSize)
        }.joinToString(";")

        // A HashMap copy is posted, so later selection changes don't alter the event.
        oneShoteAction.postValue(ValidateFilters(HashMap(selectedFilters)))
    }
}
