/*
 * Declares the state and commands for a promotions catalog screen as an abstract ViewModel whose
 * concrete subclass supplies the data. The view observes the LiveData fields for offers preview,
 * loading, sort label, category tabs, applied-filter count and one-shot actions. It drives the
 * subclass through the abstract methods, such as setting the list slug, sort or filters, or
 * reloading.
 */
package com.lanroren.catalogue.screens.delivery.catalog.promotions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.lanroren.catalogue.datamodel.fidelity.advantages.PreviewBibiOffers
import com.lanroren.catalogue.datamodel.product.Filter
import com.lanroren.catalogue.datamodel.product.Value
import com.lanroren.catalogue.network.services.ProductSortItem
import com.lanroren.catalogue.screens.components.BoxFilterSortPres

abstract class PromotionFragmentViewModel : ViewModel() {
    abstract val previewOffersLiveData: LiveData<PreviewBibiOffers>
    abstract val loading: LiveData<Boolean>
    abstract val selectedSortLabel: LiveData<String?>
    abstract val catalogData: LiveData<CatalogData?>
    abstract val oneShotAction: LiveData<OneShotAction?>
    abstract val appliedFiltersNb: LiveData<Int>

    /**
     * Navigation and error events are kept apart from screen state and exposed through the
     * nullable oneShotAction.
     */
    sealed class OneShotAction {
        data class DisplayErrorMessage(val message: String) : OneShotAction()
        object OpenAllOffersActivity : OneShotAction()
        data class OpenFilterScreen(val filters: List<Filter>?,
                                    val appliedFilters: HashMap<String, List<Value>>?) : OneShotAction()
        data class OpenSortSelectionScreen(val items: List<ProductSortItem>,
                                           val selected: ProductSortItem?) : OneShotAction()
    }

    /**
     * Both variants carry the same id and label, so only the subclass type tells a full category
     * from a sub-category.
     */
    sealed class CatalogCategory {
        abstract val id: String
        abstract val label: String

        data class FullCategory(override val id: String,
                                override val label: String) : CatalogCategory()

        data class SubCategory(override val id: String,
                               override val label: String) : CatalogCategory()
    }

    /**
     * preselectedPosition indexes into categories and defaults to 0, the first tab.
     */
    data class CatalogData(val categories: List<CatalogCategory>,
                           val preselectedPosition: Int = 0)

    abstract fun reload()
    abstract fun setBoxFilters(boxFilter: BoxFilterSortPres, owner: LifecycleOwner)
    abstract fun setListSlug(slug: String?, subSlugId: String?, isUniverse: Boolean)
    /**
     * The default of false sits on the abstract declaration, so overrides inherit it and cannot
     * redeclare it.
     */
    abstract fun onSortTypeUpdated(sort: String?, isAppliedFilter: Boolean = false)
    abstract fun onFiltersApplied(appliedFilters: HashMap<String, List<Value>>)
    abstract fun sendOnTabTapEvent(category: CatalogCategory?)
    abstract fun sendScreenEvent()
    abstract fun openAllOffersActivity()
}
