/*
 * Abstract contract for the promotions screen's view model, extending BaseViewModel. Screen state
 * such as loading, univers tabs, grouped promotions, sort, filters and emptiness is exposed as
 * LiveData for the view to observe. Imperative methods start fetching and change sort or filters.
 * Single events (tooltips, filter or sort screens, errors) go out through oneShotAction as
 * OneShotAction instances.
 */
package com.lanroren.catalogue.screens.delivery.catalog.promotions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.lanroren.catalogue.datamodel.product.Filter
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.product.Value
import com.lanroren.catalogue.network.services.ProductSortCategory
import com.lanroren.catalogue.network.services.ProductSortItem
import com.lanroren.catalogue.screens.base.BaseViewModel
import com.lanroren.catalogue.screens.components.BoxFilterSortPres

abstract class PromotionsActivityViewModel : BaseViewModel() {

    companion object {
        const val ALL_UNIVERS_LABEL: String = "Tous"
        const val NUTRISCORE_ID: String = "nutriscore"
    }

    abstract val loading: LiveData<Boolean>
    abstract val oneShotAction: LiveData<OneShotAction>
    abstract val universLabels: LiveData<UniversInformations>
    /**
     * Each Pair holds a String key with the list of products shown under it.
     */
    abstract val promosByUnivers: LiveData<List<Pair<String, List<Product>>>>
    abstract val sortType: LiveData<ProductSortItem>
    /**
     * Read directly rather than observed, and nullable, unlike the sortType stream.
     */
    abstract val selectedSortType: ProductSortItem?
    abstract val productSortTypes: List<ProductSortItem>
    /**
     * Exposes one String per key, while setPromotionFilters takes a list of Value per key.
     */
    abstract val selectedFilters: LiveData<Map<String, String>>
    abstract val isUserNotFid: Boolean

    abstract val isEmpty: LiveData<Boolean>

    /**
     *  Starts fetching data, optionally with a preselected category
     */
    abstract fun startFetchingData(preselectedCategoryId: String? = null)

    /**
     * Sets the filter and sort box
     */
    abstract fun setBoxFilters(boxFilter: BoxFilterSortPres, owner: LifecycleOwner)

    /**
     * Requests the tooltip of the given promotion label
     */
    abstract fun displayPromotionTooltip(label: String)

    /**
     * Notifies that an univers [Pair]<UniversId, [Boolean]> is being fetched
     */
    abstract fun onFetchingUniversChanged(universFetchingInfos: Pair<String, Boolean>)

    /**
     * Loads the promotion filters for the optional preselected category
     */
    abstract fun getPromotionsFilters(preselectedCategoryId: String?)
    abstract fun setSortType(label: String?)
    abstract fun setPromotionFilters(filters: HashMap<String,List<Value>>)
    /**
     * Sealed, so a `when` expression over an action must cover all four subclasses or use else.
     */
    sealed class OneShotAction {
        data class DisplayPromotionTooltip(val label: String) : OneShotAction()
        // Both fields are nullable, so the receiver must handle absent filters or applied filters.
        data class OpenFilterScreen(val filters: List<Filter>?, val appliedFilters: HashMap<String, List<Value>>?) :
            OneShotAction()
        // An object because it carries no data.
        object OpenSortSelectionScreen: OneShotAction()
        data class DisplayErrorMessage(val message: String) : OneShotAction()
    }

    /**
     * Bundles the categories with the preselected position so one LiveData emission delivers both
     * together.
     */
    data class UniversInformations(
        val universLabel: List<ProductSortCategory>,
        val preselectedPosition: Int
    )

}
