/*
 * Backs a catalog screen that loads one shelf slug and turns it into tabs, filters and analytics
 * events. setListSlug stores the slug, sub-slug and screen flags, then calls fetchCategory.
 * fetchCategory loads the slug on an IO coroutine, writes promo filters, sort types and current
 * filters into ShelvesBusinessModel, and posts a CatalogData holding the tab list and the tab to
 * open. Filter and sort changes are written back into that shared shelves model and mirrored in
 * LiveData. Screen analytics need the category label, so a sendScreenEvent that arrives before the
 * fetch ends sets a flag under the instance lock, and fetchCategory sends the deferred event once
 * the label is known.
 */
package com.lanroren.catalogue.screens.delivery.catalog

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.CartBusinessModel
import com.lanroren.catalogue.business.DeliveryBusinessModel
import com.lanroren.catalogue.business.ShelvesBusinessModel
import com.lanroren.catalogue.business.applicative.ProductPresentationApplicativeModel
import com.lanroren.catalogue.datamodel.product.Filter
import com.lanroren.catalogue.datamodel.product.FilterValueType
import com.lanroren.catalogue.datamodel.product.Value
import com.lanroren.catalogue.screens.components.BoxFilterSortPres
import com.lanroren.catalogue.utils.PianoAnalyticsUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class CatalogFragmentViewModelImpl(
    private val shelvesBusinessModel: ShelvesBusinessModel,
    private val cartBusinessModel: CartBusinessModel,
    private val deliveryBusinessModel: DeliveryBusinessModel,
    private val productPresentationApplicativeModel: ProductPresentationApplicativeModel,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val insiderManager: InsiderManager,
    private val kdataTaggingManager: KdataTaggingManager,
    private val applicationContext: Context
) : CatalogFragmentViewModel() {
       /**
        * Read once at construction, so later fetches and reloads reuse this store id.
        */
       private val storeId = deliveryBusinessModel.deliveryStoreId

    private var filter: Filter? = null
    private var slug: String? = null
    private var subSlugToOpen: String? = null
    private var isParentUnivers = false
    private var eventCategoryLabel: String? = null
    /**
     * Set by sendScreenEvent while no label exists yet; fetchCategory sends the event and clears
     * it after storing the label.
     */
    private var sendScreenEventFlag = false
    private var isFromHome = false

    companion object {
        const val PROMOTIONS_SCREEN_NAME = "courses"
        private const val PROMO_LABEL = "Promos"
        private const val ALL_LABEL = "Tout"
    }

    override val loading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    override val catalogData: MutableLiveData<CatalogFragmentViewModel.CatalogData> = MutableLiveData<CatalogData>()
    override val oneShotAction: MutableLiveData<CatalogFragmentViewModel.OneShotAction> = MutableLiveData<CatalogFragmentViewModel.OneShotAction>()
    override val appliedFiltersNb: MutableLiveData<Int> = MutableLiveData<Int>()
    override val selectedSortLabel: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * Replaced as a whole by onFiltersApplied and handed back to the filter screen so it can show
     * the current selection.
     */
    private var appliedFilters: HashMap<String, List<Value>> = HashMap()

    /**
     * Clears shelf parameters and the last edited product before any fetch runs.
     */
    init {
        cartBusinessModel.clearLastEditedProduct()
        shelvesBusinessModel.resetAllParams()
        loading.postValue(false)
    }

    private fun fetchCategory() {
        // A null or empty slug posts an empty catalog with a blank title and makes no request.
        if (slug.isNullOrEmpty()) {
            catalogData.postValue(CatalogData("", emptyList()))
            return
        }

        // Each call launches on a new IO scope, which is why every LiveData update here uses
        // postValue.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                loading.postValue(true)

                val pager = shelvesBusinessModel.getSlugContent(slug!!, storeId, 1, 0, nbRows = 500)

                pager.let {
                    // The response's discount_type filter, if any, becomes the promo filter;
                    // without one this stays null.
                    filter = it.filtersList.firstOrNull { f -> f.id == "discount_type" }
                    filter?.let { f -> shelvesBusinessModel.setPromoFilters(f) }
                    shelvesBusinessModel.setSortTypes(it.sortings)

                    val categories = mutableListOf<CatalogCategory>()
                    
                    categories.add(CatalogCategory.FullCategory(id = slug!!, label = ALL_LABEL))
                    
                    // With promotions, a Promos tab reusing the slug is added, and PME and REM are
                    // appended to the promo filter, e.g. values [A] become [A, PME, REM]. This
                    // replaces the filter set just above. With no discount_type filter, a new one
                    // holding only PME and REM is set.
                    if (it.have_promotion) {
                        categories.add(CatalogCategory.PromoCategory(id = slug!!, label = PROMO_LABEL))
                        filter?.let { f ->
                            val values = f.values.toMutableList()
                            values.add(Value(FilterValueType.PME.name, FilterValueType.PME.name))
                            values.add(Value(FilterValueType.REM.name, FilterValueType.REM.name))
                            shelvesBusinessModel.setPromoFilters(f.copy(values = values))
                        } ?: run {
                            shelvesBusinessModel.setPromoFilters(
                                Filter(
                                    values = mutableListOf(
                                        Value(FilterValueType.PME.name, FilterValueType.PME.name),
                                        Value(FilterValueType.REM.name, FilterValueType.REM.name)
                                    ),
                                    id = "discount_type"
                                )
                            )
                        }
                    }

                    // A subcategory becomes a tab only if its slug is non-empty and its count is
                    // above zero.
                    it.category.subcategories?.forEach { s ->
                        s.slug?.takeIf { it.isNotEmpty() }?.let { sl -> if (s.count > 0) categories.add(CatalogCategory.SubCategory(sl, s.label)) }
                    }
                    shelvesBusinessModel.currentFilters = it.filtersList

                    // A subSlugToOpen with no matching tab, null included, gives -1, which is
                    // raised to 0 so the Tout tab opens. A subSlugToOpen equal to the slug also
                    // gives 0, because Tout comes first.
                    val index = categories.indexOfFirst { category -> category.id == subSlugToOpen }.coerceAtLeast(0)
                    catalogData.postValue(CatalogData(it.category.label, categories, index))
                    
                    // This is the same lock sendScreenEvent takes. A concurrent call either sees
                    // the label or sets the flag before this block reads the flag.
                    synchronized(this@CatalogFragmentViewModelImpl) {
                        eventCategoryLabel = it.category.label
                        if (sendScreenEventFlag) { 
                            sendScreenEvent(null)
                            sendScreenEventFlag = false 
                        }
                    }
                    // Falls back to the category label when the category has no slug.
                    insiderManager.sendVisitListingPage(it.category.slug ?: it.category.label)
                }
            } catch (e: Exception) {
                catalogData.postValue(CatalogData("", emptyList()))
                Timber.e(e)
            } finally {
                loading.postValue(false)
            }
        }
    }

    /**
     * Sums the selected values per key, but nutriscore counts as at most 1, and as 0 if it
     * contains E. Example: {brand:[a,b], nutriscore:[A,B]} gives 2+1=3, and {nutriscore:[A,E]}
     * gives 0.
     */
    private fun getAppliedFiltersNumber(appliedFilters: HashMap<String, List<Value>>) =
        appliedFilters.map { entry ->
            if (entry.key == "nutriscore") {
                if (entry.value.isNotEmpty() && entry.value.none { it.name == "E" }) 1 else 0
            } else {
                entry.value.size
            }
        }.sum()


    override fun onFiltersApplied(appliedFilters: HashMap<String, List<Value>>) {
        this.appliedFilters = appliedFilters
        // Each key's values become a comma-joined id string, e.g. ids 3 and 7 give "3,7".
        shelvesBusinessModel.setQueryProductFilters(appliedFilters.mapValues { it.value.joinToString(",") { v -> v.id.toString() } })
        appliedFiltersNb.postValue(getAppliedFiltersNumber(appliedFilters))
    }

    /**
     * The label is always posted and tagged, but the shelves model's sort type changes only when
     * isAppliedFilter is true.
     */
    override fun onSortTypeUpdated(sort: String?, isAppliedFilter: Boolean) {
        selectedSortLabel.postValue(sort)
        kdataTaggingManager.onFilterChangedKdata(sort)
        if (isAppliedFilter) shelvesBusinessModel.setSortTypeFromLabel(sort)
    }

    override fun reload() = fetchCategory()

    override fun sendOnTabTapEvent(category: CatalogCategory?) {
        // A tab under a universe is tagged as Shelve, otherwise as SubShelve.
        val screenType = if (isParentUnivers) PianoAnalyticsUtils.CatalogScreenType.Shelve else PianoAnalyticsUtils.CatalogScreenType.SubShelve
        
        pianoAnalyticsManager.sendPianoClickNavigation(category?.label.orEmpty(), "menu_nav")
        pianoAnalyticsManager.sendCatalogScreenEvent(category?.label, screenType, null)
        insiderManager.sendVisitListingPage(category?.id.orEmpty())
    }

    override fun sendScreenEvent(uri: Uri?) {
        // Home takes priority over universe, and universe over shelve. Without a label only the
        // flag is set, and the uri is lost, since the deferred call from fetchCategory passes
        // null.
        synchronized(this) { eventCategoryLabel?.let { label ->
            val screenType = when {
                isFromHome -> PianoAnalyticsUtils.CatalogScreenType.HomeSticker
                isParentUnivers -> PianoAnalyticsUtils.CatalogScreenType.Universe
                else -> PianoAnalyticsUtils.CatalogScreenType.Shelve
            }
            pianoAnalyticsManager.sendCatalogScreenEvent(label, screenType, uri?.toString())
        } ?: run { sendScreenEventFlag = true } }
    }

    override fun setBoxFilters(boxFilter: BoxFilterSortPres, owner: LifecycleOwner) {
        boxFilter.connectSmooth(productPresentationApplicativeModel, shelvesBusinessModel, owner, PROMOTIONS_SCREEN_NAME)

        // Both listeners read the shelves model at click time, so they reflect whatever the latest
        // fetch stored.
        boxFilter.setOnSortClickListener {
            oneShotAction.postValue(OneShotAction.OpenSortSelectionScreen(shelvesBusinessModel.sortTypes, shelvesBusinessModel.selectedSortType))
        }

        boxFilter.setOnFilterClickListener {
            oneShotAction.postValue(OneShotAction.OpenFilterScreen(shelvesBusinessModel.currentFilters, appliedFilters))
        }

        // Starts the box with no sort label shown.
        boxFilter.setSortLabel(null)
    }

    /**
     * The fields must be set before fetchCategory, which reads slug and subSlugToOpen. Every call
     * triggers a new fetch.
     */
    override fun setListSlug(slug: String?, subSlugId: String?, isUnivers: Boolean, isFromHome: Boolean) {
        this.slug = slug
        isParentUnivers = isUnivers
        this.subSlugToOpen = subSlugId
        this.isFromHome = isFromHome
        fetchCategory()
    }
}
