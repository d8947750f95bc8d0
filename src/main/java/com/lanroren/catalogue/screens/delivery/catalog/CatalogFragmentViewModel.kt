/*
 * Defines an abstract view model for a catalogue screen, whose behaviour a subclass supplies. The
 * screen observes state and one-shot navigation requests through read-only LiveData. It calls the
 * abstract methods for reloads, events, sorting and filtering.
 */
package com.lanroren.catalogue.screens.delivery.catalog

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.lanroren.catalogue.datamodel.product.Filter
import com.lanroren.catalogue.datamodel.product.Value
import com.lanroren.catalogue.network.services.ProductSortItem
import com.lanroren.catalogue.screens.components.BoxFilterSortPres

abstract class CatalogFragmentViewModel : ViewModel() {

    abstract val catalogData: LiveData<CatalogData>
    abstract val selectedSortLabel: LiveData<String>
    abstract val appliedFiltersNb: LiveData<Int>
    abstract val loading: LiveData<Boolean>
    /**
     * Carries requests to open the filter or sort screen, apart from the lasting state in the
     * fields above.
     */
    abstract val oneShotAction: LiveData<OneShotAction>

    abstract fun reload()
    abstract fun sendScreenEvent(uri: Uri?)
    abstract fun sendOnTabTapEvent(category: CatalogCategory?)
    abstract fun setBoxFilters(boxFilter: BoxFilterSortPres, owner: LifecycleOwner)
    abstract fun setListSlug(slug: String?, subSlugId: String?, isUnivers: Boolean, isFromHome: Boolean)
    /**
     * isAppliedFilter defaults to false, so callers that only change the sort can omit it.
     */
    abstract fun onSortTypeUpdated(sort: String?, isAppliedFilter: Boolean = false)
    abstract fun onFiltersApplied(appliedFilters: HashMap<String, List<Value>>)

    /**
     * Sealed, so a when over a category must cover FullCategory, PromoCategory and SubCategory;
     * all three carry only an id and a label.
     */
    sealed class CatalogCategory {
        abstract val id: String
        abstract val label: String

        data class FullCategory(override val id: String, override val label: String) :
            CatalogCategory()

        data class PromoCategory(override val id: String, override val label: String) :
            CatalogCategory()

        data class SubCategory(override val id: String, override val label: String) :
            CatalogCategory()

    }

    data class CatalogData(
        val label: String,
        val categories: List<CatalogCategory>,
        val preselectedPosition: Int = 0
    )

    sealed class OneShotAction {
        /**
         * Both arguments are nullable, so the receiver must handle a missing filter list or
         * missing applied filters.
         */
        data class OpenFilterScreen(val filters: List<Filter>?, val appliedFilters: HashMap<String, List<Value>>?) : OneShotAction()
        data class OpenSortSelectionScreen(val items: List<ProductSortItem>, val selected: ProductSortItem?) : OneShotAction()
    }
}
