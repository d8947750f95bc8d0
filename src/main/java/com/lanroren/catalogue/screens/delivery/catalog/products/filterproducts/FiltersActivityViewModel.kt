/*
 * Declares the contract for a filter screen's view model, leaving all behaviour to subclasses. The
 * screen observes three LiveData streams: the rows to draw, the reset button's look, and actions
 * to perform. The screen reports user input through the five abstract methods. Each row and value
 * item carries its own onTap lambda, so the view can forward taps without calling the view model
 * directly.
 */
package com.lanroren.catalogue.screens.delivery.catalog.products.filterproducts

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lanroren.catalogue.datamodel.product.Filter
import com.lanroren.catalogue.datamodel.product.Value
import java.util.ArrayList
import java.util.HashMap

abstract class FiltersActivityViewModel : ViewModel() {

  abstract val filterItems: LiveData<List<FilterItem>>
  abstract val resetButtonState: LiveData<ResetButtonState>
  /**
   * Carries commands for the view to carry out, as opposed to state to redraw.
   */
  abstract val oneShoteAction: LiveData<OneShotAction>

  /**
   * The selection map pairs String keys with lists of Value, the same shape ValidateFilters hands
   * back.
   */
  abstract fun setFilters(
    filters: List<Filter>,
    alreadySelectedFilters: HashMap<String, List<Value>>
  )

  /**
   * The id is nullable to match FilterItem.id.
   */
  abstract fun onFiltersSelected(id: String?, filters: List<Value>)

  abstract fun resetSelection()

  abstract fun onSliderChanged(value: Int)

  abstract fun validateFilters()

  sealed class FilterItem {
    abstract val id: String?
    abstract val label: String
    abstract val icon: Drawable?
    abstract val onTap: () -> Unit
    abstract val values: List<FilterValueItem>
    abstract val displayValues: Boolean

    // Both subclasses declare identical fields, so consumers tell them apart only by type, for
    // example in a when over FilterItem.
    data class FilterList(
      override val id: String?,
      override val label: String,
      override val icon: Drawable?,
      override val onTap: () -> Unit,
      override val values: List<FilterValueItem>,
      override val displayValues: Boolean
    ) : FilterItem()

    data class FilterListAlphabetical(
      override val id: String?,
      override val label: String,
      override val icon: Drawable?,
      override val onTap: () -> Unit,
      override val values: List<FilterValueItem>,
      override val displayValues: Boolean
    ) : FilterItem()
  }

  sealed class ResetButtonState {
    abstract val textColor: Int
    abstract val isClickable: Boolean

    /**
     * Both subclasses carry textColor and isClickable as data, so clickability is not fixed by the
     * subtype.
     */
    data class ResetButtonEnabled(
      override val textColor: Int,
      override val isClickable: Boolean
    ) : ResetButtonState()

    data class ResetButtonDisabled(
      override val textColor: Int,
      override val isClickable: Boolean
    ) : ResetButtonState()
  }

  data class FilterValueItem(
    val isSelected: Boolean,
    val label: String,
    val onTap: () -> Unit
  )

  sealed class OneShotAction {
    data class ValidateFilters(
      val filters: HashMap<String, List<Value>>
    ) : OneShotAction()

    data class OpenAlphabeticalFilter(
      val filter: Filter,
      val alreadySelectedFilters: ArrayList<Value>?
    ) : OneShotAction()

    /**
     * The initial value is a Float, while onSliderChanged reports an Int.
     */
    data class DisplayNutriscoreFilter(
      val initValue: Float
    ) : OneShotAction()
  }
}
