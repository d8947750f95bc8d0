/*
 * Backs the promotions catalog screen. It loads promotion filters, sort types and categories from
 * the shelves business model on a background coroutine, turns the categories into tabs, and
 * publishes the result and a loading flag through LiveData. The fetch stores the current filters
 * and sort types on the shelves model, and the filter box's click handlers read them back later.
 * Screen analytics and the fetch share a lock: a screen event asked for before the category label
 * is known is held by a flag and sent once the fetch sets the label. Preview offers are mirrored
 * from the fidelity model by an observer added at init and removed in onCleared.
 */
package com.lanroren.catalogue.screens.delivery.catalog.promotions

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.lanroren.catalogue.analytics.InsiderManager
import com.lanroren.catalogue.analytics.KdataTaggingManager
import com.lanroren.catalogue.analytics.PianoAnalyticsManager
import com.lanroren.catalogue.business.FidelityBusinessModel
import com.lanroren.catalogue.business.ShelvesBusinessModel
import com.lanroren.catalogue.business.applicative.ProductPresentationApplicativeModel
import com.lanroren.catalogue.datamodel.fidelity.advantages.PreviewBibiOffers
import com.lanroren.catalogue.datamodel.product.Filter
import com.lanroren.catalogue.datamodel.product.Value
import com.lanroren.catalogue.screens.components.BoxFilterSortPres
import com.lanroren.catalogue.utils.PianoAnalyticsUtils.CatalogScreenType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Default implementation of [PromotionFragmentViewModel]
 * linking the view to the catalog browsing business model
 */
@StabilityInferred(parameters = 0)
class PromotionFragmentViewModelImpl(
    private val fidelityBusinessModel: FidelityBusinessModel,
    private val shelvesBusinessModel: ShelvesBusinessModel,
    private val pianoAnalyticsManager: PianoAnalyticsManager,
    private val insiderManager: InsiderManager,
    private val productPresentationApplicativeModel: ProductPresentationApplicativeModel,
    private val kdataTaggingManager: KdataTaggingManager,
    private val applicationContext: Context,
) : PromotionFragmentViewModel() {

    companion object {
        /**
         * Label of the leading tab, which covers the whole promotions listing.
         */
        private const val ALL_LABEL = "Tout"

        const val PROMOTIONS_SCREEN_NAME = "courses"
    }

    override val loading = MutableLiveData<Boolean>()
    override val oneShotAction: MutableLiveData<OneShotAction> = MutableLiveData()
    /**
     * Starts with the empty preview, so observers get a non-null value before the fidelity model
     * emits.
     */
    override val previewOffersLiveData: MutableLiveData<PreviewBibiOffers> =
        MutableLiveData<PreviewBibiOffers>().apply { postValue(PreviewBibiOffers.emptyPreview) }
    override val catalogData: MutableLiveData<CatalogData> = MutableLiveData()
    override val appliedFiltersNb: MutableLiveData<Int> = MutableLiveData()
    override val selectedSortLabel: MutableLiveData<String> = MutableLiveData()

    /**
     * Id of the tab to select once categories load; if no tab matches it, the first tab is
     * selected.
     */
    private var subSlugToOpen: String? = null
    /**
     * Set when sendScreenEvent runs before the fetch has stored eventCategoryLabel; both fields
     * are read and written under this object's lock.
     */
    private var sendScreenEventFlag = false
    private var eventCategoryLabel: String ?= null
    private var slug: String? = null
    private var filter: Filter? = null
    /**
     * Last selection passed to onFiltersApplied, keyed by filter id; it is handed back to the
     * filter screen when that screen is opened.
     */
    private var appliedFilters: HashMap<String, List<Value>> = hashMapOf()

    /**
     * A null emission is replaced by the empty preview, so the view never receives null.
     */
    private val previewOffersObserver = Observer<PreviewBibiOffers?> {
        if (it == null) previewOffersLiveData.postValue(PreviewBibiOffers.emptyPreview)
        else previewOffersLiveData.postValue(it)
    }

    init {
        // observeForever has no lifecycle owner, so the observer stays registered until onCleared
        // removes it.
        fidelityBusinessModel.previewOffers.observeForever(previewOffersObserver)
    }

    private fun fetchPromotionsUniversCategories() {
        // With no slug, an empty catalog is published and nothing is loaded.
        if (slug == null || slug!!.isEmpty()) {
            catalogData.postValue(CatalogData(emptyList()))
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            try {
                loading.postValue(true)

                val promotionsFilters = shelvesBusinessModel.promotionsFilters.upToDate(true)
                val subCategories = ArrayList<CatalogCategory>()

                // Only the filter with id "discount_type" becomes the promo filter; if it is
                // absent, setPromoFilters is not called.
                filter = promotionsFilters?.filters?.find { it.id == "discount_type" }
                filter?.let { shelvesBusinessModel.setPromoFilters(it) }
                shelvesBusinessModel.setSortTypes(promotionsFilters?.sorting ?: emptyList())
                // The full-category tab is always first, so index 0 is the whole listing and
                // sub-categories start at 1.
                subCategories.add(CatalogCategory.FullCategory(slug!!, ALL_LABEL))
                promotionsFilters?.categories
                    ?.filter { it.slug.isNotEmpty() }
                    ?.forEach {
                        subCategories.add(CatalogCategory.SubCategory(it.slug, it.label))
                    }
                shelvesBusinessModel.currentFilters = promotionsFilters?.filters ?: emptyList()
                // Example: with tabs [Promotions, a, b], a subSlugToOpen of "b" gives index 2, and
                // "x" or null gives 0; if ids repeat, indexOfLast picks the last match.
                val targetTabIndex =
                    subCategories.run {
                        if (subCategories.none { it.id == subSlugToOpen }) 0
                        else subCategories.indexOfLast { it.id == subSlugToOpen }
                    }
                val screenName = applicationContext.getString(com.lanroren.catalogue.R.string.fake_promotion_univers_title)
                catalogData.postValue(CatalogData(subCategories, targetTabIndex))
                // The label is set and the flag checked under the same lock that sendScreenEvent
                // uses, so a deferred Shelve event is sent exactly once, either there or here.
                synchronized(this@PromotionFragmentViewModelImpl) {
                    eventCategoryLabel = screenName

                    if (sendScreenEventFlag) {
                        sendScreenEvent()
                        sendScreenEventFlag = false
                    }
                }

                // Reports the requested sub-category if there is one, otherwise the slug.
                insiderManager.sendVisitListingPage(subSlugToOpen ?: slug!!)
            } catch (exception: Exception) {
                // A failure leaves the view with no tabs instead of stale ones.
                catalogData.postValue(CatalogData(emptyList()))
                Timber.e(exception)
            } finally {
                // Runs after both success and failure, so the loading indicator is always cleared.
                loading.postValue(false)
            }

        }
    }

    /**
     * Each selected value counts once, but nutriscore adds at most one. Example: {brand: [a, b],
     * nutriscore: [A, B]} gives 2 + 1 = 3; a nutriscore list that contains "E" adds 0.
     */
    private fun getAppliedFiltersNumber(appliedFilters: HashMap<String, List<Value>>): Int {
        var number = 0

        appliedFilters.forEach {
            number += run {
                if (it.key == "nutriscore") {
                    if (it.value.isEmpty() || it.value.any { value -> value.name == "E"}) 0
                    else 1
                } else it.value.size
            }
        }
        return number
    }

    override fun onCleared() {
        super.onCleared()

        fidelityBusinessModel.previewOffers.removeObserver(previewOffersObserver)
    }

    override fun onFiltersApplied(appliedFilters: HashMap<String, List<Value>>) {
        this.appliedFilters = appliedFilters
        // Example: {brand: [v1, v2]} with ids "1" and "2" becomes {brand: "1,2"}; a value without
        // an id adds an empty segment.
        val queryParams = appliedFilters.mapValues { (_, values) ->
            values.joinToString(separator = ",", transform = ValueIdMapper.instance)
        }

        shelvesBusinessModel.setQueryProductFilters(queryParams)
        appliedFiltersNb.postValue(getAppliedFiltersNumber(appliedFilters))
    }

    override fun onSortTypeUpdated(sort: String?, isAppliedFilter: Boolean) {
        // The label is always shown and tagged, but it reaches the shelves model only when
        // isAppliedFilter is true.
        selectedSortLabel.postValue(sort)
        kdataTaggingManager.onFilterChangedKdata(sort)

        if (isAppliedFilter) {
            shelvesBusinessModel.setSortTypeFromLabel(sort)
        }
    }

    override fun openAllOffersActivity() {
        oneShotAction.postValue(OneShotAction.OpenAllOffersActivity)
    }

    override fun reload() {
        fetchPromotionsUniversCategories()
    }

    override fun sendOnTabTapEvent(category: CatalogCategory?) {
        // With no category, an empty label and an empty id are sent.
        val screenLabel = category?.label ?: ""
        pianoAnalyticsManager.sendPianoClickNavigation(screenLabel, "menu_nav")
        pianoAnalyticsManager.sendCatalogScreenEvent(category?.label, CatalogScreenType.SubShelve, null)
        insiderManager.sendVisitListingPage(category?.id ?: "")
    }

    override fun sendScreenEvent() {
        pianoAnalyticsManager.sendCatalogPromotionsScreenEvent()
        synchronized(this) {
            // If the label is not known yet, the flag makes the fetch send this Shelve event
            // later; the promotions screen event above is sent right away in both cases.
            eventCategoryLabel?.also { pianoAnalyticsManager.sendCatalogScreenEvent(it, CatalogScreenType.Shelve, null) } ?: run {sendScreenEventFlag = true}
        }
    }

    override fun setBoxFilters(boxFilter: BoxFilterSortPres, owner: LifecycleOwner) {
        boxFilter.connectSmooth(productPresentationApplicativeModel,shelvesBusinessModel,owner, PROMOTIONS_SCREEN_NAME)
        // The sort and filter handlers read the shelves model's lists when clicked, so they
        // reflect the last completed fetch.
        boxFilter.setOnSortClickListener {
            oneShotAction.postValue(
                OneShotAction.OpenSortSelectionScreen(
                    shelvesBusinessModel.sortTypes,
                    shelvesBusinessModel.selectedSortType
                )
            )
        }

        boxFilter.setOnFilterClickListener {
            oneShotAction.postValue(
                OneShotAction.OpenFilterScreen(
                    shelvesBusinessModel.currentFilters,
                    appliedFilters,
                )
            )
        }

        boxFilter.setSortLabel(null)
    }

    override fun setListSlug(slug: String?, subSlugId: String?, isUniverse: Boolean) {
        // The screen slug is fixed to "Promotions", and the incoming slug is used as the tab to
        // preselect; each call starts a new fetch.
        this.slug = "Promotions"
        subSlugToOpen = slug

        fetchPromotionsUniversCategories()
    }

}
