/*
 * Loads the promotion filters, sort options and category tabs for a promotions screen and exposes
 * them to the view through LiveData. startFetchingData runs getPromotionsFilters on an IO
 * coroutine, which stores the filters and sort items, then posts the category labels with a
 * leading "Tous" entry and a preselected index. The view sends filter and sort choices back
 * through setPromotionFilters and setSortType, which reset paging state and update the attached
 * filter box. The loading flag is written both by that fetch and by per-category reports from
 * onFetchingUniversChanged.
 */
package com.lanroren.catalogue.screens.delivery.catalog.promotions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.ShelvesBusinessModel
import com.lanroren.catalogue.business.UserBusinessModel
import com.lanroren.catalogue.business.applicative.ProductPresentationApplicativeModel
import com.lanroren.catalogue.datamodel.product.Filter
import com.lanroren.catalogue.datamodel.product.Product
import com.lanroren.catalogue.datamodel.product.Value
import com.lanroren.catalogue.network.services.ProductSortCategory
import com.lanroren.catalogue.network.services.ProductSortItem
import com.lanroren.catalogue.screens.components.BoxFilterSortPres
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class PromotionsActivityViewModelImpl(
    private val productPresentationApplicativeModel: ProductPresentationApplicativeModel,
    private val userBusinessModel: UserBusinessModel,
    private val cartBusinessModel: CartBusinessModel,
    private val shelvesBusinessModel: ShelvesBusinessModel,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val kdataTaggingManager: KdataTaggingManager,
) : PromotionsActivityViewModel() {

    /**
     * Last applied filters, keyed by filter name, with each value being that filter's selected ids
     * joined by commas.
     */
    private var appliedFilters: Map<String, String> = HashMap()
    override var selectedSortType: ProductSortItem? = null
        private set
    /**
     * Stays null until setPromotionFilters runs, and is handed to the filter screen so it can show
     * the current choices.
     */
    private var activeFilters: HashMap<String, List<Value>>? = null
    private var allProductsFetched = false
    private var promotionPage = 0
    var filterBox: BoxFilterSortPres? = null

    override val oneShotAction: MutableLiveData<OneShotAction> = MutableLiveData()
    override val loading: MutableLiveData<Boolean> = MutableLiveData()
    override val isEmpty: MutableLiveData<Boolean> = MutableLiveData()
    private val promotionalProducts = MutableLiveData<List<Product>>()

    override val sortType: MutableLiveData<ProductSortItem> = MutableLiveData()
    override val selectedFilters: MutableLiveData<Map<String, String>> = MutableLiveData()
    private val productFavoriteLoading = MutableLiveData<ArrayList<Product>>()
    private var filters: List<Filter> = emptyList()
    private var sortTypes: List<ProductSortItem> = emptyList()

    companion object {
        const val PROMOTIONS_SCREEN_NAME = "courses_promotions"
        const val SCREEN_NAME="Les promos"
    }

    // The nutriscore filter counts as a single filter, and not at all when "E" is selected.
    private fun getAppliedFiltersNumber(filters: HashMap<String, List<Value>>): Int {
        // Example: nutriscore [A, B] and brand [x, y, z] give 1 + 3 = 4, while nutriscore [C, E]
        // adds nothing.
        var count = 0
        filters.forEach {
            count += if (it.key == "nutriscore") {
                if (it.value.isNotEmpty() && !it.value.any { value -> value.name == "E" }) {
                    1
                } else {
                    0
                }
            } else {
                it.value.size
            }
        }

        return count
    }

    override val promosByUnivers = MutableLiveData<List<Pair<String, List<Product>>>>()
    override val universLabels = MutableLiveData<UniversInformations>()
    /**
     * Ids of categories being fetched right now; being a set, repeated start reports for one id
     * count once.
     */
    private var fetchingUnivers = mutableSetOf<String>()

    init {
        // Clears the last edited cart product, sends the screen event and seeds the favourites
        // loading list as empty.
        cartBusinessModel.clearLastEditedProduct()
        pianoAnalyticsManager.sendCatalogPromotionsScreenEvent()
        productFavoriteLoading.postValue(arrayListOf())
    }

    override fun displayPromotionTooltip(label: String) {
        oneShotAction.postValue(OneShotAction.DisplayPromotionTooltip(label))
    }

    /**
     * Paging state is reset before the new filters are stored, so the next load starts again from
     * page 0 with no earlier products.
     */
    override fun setPromotionFilters(filters: HashMap<String, List<Value>>) {
        allProductsFetched = false
        promotionalProducts.postValue(emptyList())
        promotionPage = 0
        activeFilters = filters
        val map = LinkedHashMap<String, String>()
        filters.forEach() {
            // A null id becomes an empty string, so ids "1", null, "3" give "1,,3".
            map[it.key] = it.value.joinToString(separator = ",") { value -> value.id ?: "" }
        }
        // The badge count comes from the raw value lists, not from the joined map.
        filterBox?.setSelectedFiltersCount(getAppliedFiltersNumber(filters))
        appliedFilters = map.toMap()
        selectedFilters.postValue(map.toMap())
    }

    override val isUserNotFid: Boolean get() {
        return !userBusinessModel.isConnectedWithFid
    }

    override fun onFetchingUniversChanged(universFetchingInfos: Pair<String, Boolean>) {
        val (universId, fetchingState) = universFetchingInfos
        if (fetchingState) {
            fetchingUnivers.add(universId)
        } else {
            fetchingUnivers.remove(universId)
        }
        // Example: A starts, B starts, A ends leaves loading true; only when B also ends is false
        // posted. Removing an id that is not in the set changes nothing.
        loading.postValue(fetchingUnivers.isNotEmpty())
    }

    override fun setSortType(label: String?) {
        val sortingType = sortTypes.find { it.title == label }
        // Choosing the current sort again clears it. An unknown label finds nothing and also
        // leaves the sort null.
        selectedSortType = if (sortingType == selectedSortType) {
            null
        } else {
            sortingType
        }
        sortType.postValue(selectedSortType)
        kdataTaggingManager.onFilterChangedKdata(label)
        filterBox?.setSortLabel(selectedSortType?.title)
        promotionPage = 0
    }

    override fun getPromotionsFilters(preselectedCategoryId: String?) {
        // Skips a redundant post, though value may not yet reflect an earlier postValue, since
        // posts are applied later on the main thread.
        if (loading.value != true) {
            loading.postValue(true)
        }
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A null result leaves the filter and sort lists empty.
                val filtersList = shelvesBusinessModel.promotionsFilters.upToDateNullable()
                filters = filtersList?.filters ?: emptyList()
                sortTypes = filtersList?.sorting ?: emptyList()
                // The selected index is shifted by one for the leading "Tous" entry.
                val universInfos = UniversInformations(
                    (listOf(
                        ProductSortCategory(
                            null,
                            "Tous",
                            "Tous",
                            null
                        )
                    ) + (filtersList?.categories ?: listOf())),
                    filtersList?.categories?.indexOfFirst { it.id == (preselectedCategoryId ?: 0) }?.takeIf { it >= 0 }?.plus(1) ?: 0
                )
                // With categories a, b, c and preselected b, the posted index is 2; an unmatched
                // or missing id selects 0, the "Tous" tab.
                universLabels.postValue(universInfos)
                // Empty means no categories came back, even though the "Tous" entry is always
                // present.
                isEmpty.postValue(filtersList?.categories.isNullOrEmpty())
            } catch (e: Exception) {
                isEmpty.postValue(true)
                Timber.e(e)
            } finally {
                // Runs after both success and failure, and posts false even while category fetches
                // are still listed in fetchingUnivers.
                loading.postValue(false)
            }

        }
    }

    override fun setBoxFilters(boxFilter: BoxFilterSortPres, owner: LifecycleOwner) {
        boxFilter.connectSmooth(
            productPresentationApplicativeModel,
            shelvesBusinessModel,
            owner,
            PROMOTIONS_SCREEN_NAME
        )
        boxFilter.setOnSortClickListener {
            oneShotAction.postValue(OneShotAction.OpenSortSelectionScreen)
        }
        boxFilter.setOnFilterClickListener {
            // Filters and active choices are read when the click happens, so a click before the
            // fetch finishes passes an empty list.
            oneShotAction.postValue(OneShotAction.OpenFilterScreen(filters, activeFilters))
        }
        boxFilter.setSortLabel(null)
        filterBox = boxFilter
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Only clears the reference if it still points at this box, so a box attached
                // later is not dropped when an earlier owner is destroyed.
                if (filterBox === boxFilter) {
                    filterBox = null
                }
            }
        })
    }

    /**
     * Empty until getPromotionsFilters has stored the sort items.
     */
    override val productSortTypes get() = sortTypes

    override fun startFetchingData(preselectedCategoryId: String?) {
        getPromotionsFilters(preselectedCategoryId)
    }
}
