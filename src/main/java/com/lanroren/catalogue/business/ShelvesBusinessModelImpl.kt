/*
 * Loads and caches catalog data for the current delivery store: the category tree, highlight and
 * meal-idea banners, per-slug menu banners, promotional filters and popular search terms. Each is
 * a SimpleGlobalWithDistantAndCacheAndKeyData that fetches from a network service under its own
 * cache key and validity window, and the store-scoped ones refetch whenever
 * deliveryBusinessModel.storeChanged fires. A categories fetch also rebuilds catalogTree as
 * per-level lists. Each non-null categories emission starts a load of one banner set per top-level
 * slug into menuBannersLoaded, which getMenuBanner searches. The class also holds the shopper's
 * filter and sort choice and publishes it through LiveData.
 */
package com.lanroren.catalogue.business

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanroren.catalogue.analytics.TaggingManager
import com.lanroren.catalogue.business.data.GlobalCache
import com.lanroren.catalogue.business.data.SimpleGlobalWithDistantAndCacheAndKeyData
import com.lanroren.catalogue.datamodel.category.ProductsOutput
import com.lanroren.catalogue.datamodel.product.Filter
import com.lanroren.catalogue.datamodel.shelves.CatalogBanner
import com.lanroren.catalogue.datamodel.shelves.Categories
import com.lanroren.catalogue.network.services.NormalPublicServices
import com.lanroren.catalogue.network.services.ProductSortItem
import com.lanroren.catalogue.network.services.ProductsFilters
import com.lanroren.catalogue.network.services.Services
import com.lanroren.catalogue.utils.extensions.postSafeValue
import com.google.gson.reflect.TypeToken
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class ShelvesBusinessModelImpl(
        val normalPublicServices: NormalPublicServices,
        val services: Services,
        val deliveryBusinessModel: DeliveryBusinessModel,
        val taggingManager: TaggingManager,
        val globalCache: GlobalCache,
        val sharedPreferences: SharedPreferences
) : ShelvesBusinessModel {

    companion object {
        private const val CATEGORIES_CACHE_KEY = "CATEGORIES_CACHE"
        /**
         * 60 * 60 * 1000 is 3,600,000, one hour counted in milliseconds.
         */
        private const val CATEGORIES_DATA_VALIDITY: Long = 60 * 60 * 1000
        private const val BANNERS_HIGHLIGHT_CACHE_KEY = "BANNERS_HIGHLIGHT_CACHE_KEY"
        private const val BANNERS_MEAL_CACHE_KEY = "BANNERS_MEAL_CACHE_KEY"
        private const val BANNERS_DATA_VALIDITY = 60 * 60 * 1000L
        /**
         * Prefix only: getSlugBanner appends the slug, so "fruits" is cached under
         * SLUG_BANNER_CACHE_KEY_fruits, apart from every other slug.
         */
        private const val SLUG_BANNER_CACHE_KEY = "SLUG_BANNER_CACHE_KEY_"
        /**
         * 3 * 60 * 60 * 1000 is 10,800,000, three hours in milliseconds.
         */
        private const val SLUG_BANNER_DATA_VALIDITY = 3 * 60 * 60 * 1000L
        private const val PROMOTIONS_CACHE_KEY = "PROMOTIONS_CACHE_KEY"
        private const val PROMOTIONS_DATA_VALIDITY = 60 * 60 * 1000L
        private const val POPULAR_SEARCH_CACHE_KEY = "POPULAR_SEARCH_CACHE_KEY"
        private const val POPULAR_SEARCH_DATA_VALIDITY = 3 * 60 * 60 * 1000L
        const val NB_ITEMS_PER_PAGE = 50
        const val PROMOTIONS_SLUG = "Promotions"
        const val DISCOUNT_FILTER_TYPE_ID = "discount_type"
    }

    /**
     * Assigned only inside categories.getDistantData, so it stays null until a categories network
     * fetch has completed.
     */
    override var catalogTree: ShelvesBusinessModel.CatalogTree? = null
    private set
    private var promotionFilter: Filter? = null
    override var selectedSortType: ProductSortItem?=null
    private set
    /**
     * Holds no value until a setter or resetQueryFilters first posts one.
     */
    override val selectedFilter = MutableLiveData<Map<String,String>>()
    override var currentFilters:List<Filter> = listOf()
    override val selectedSorter = MutableLiveData<ProductSortItem>()
    override val promoFilters: Filter?
        get() = promotionFilter
    /**
     * Copy-on-write lets readers iterate a stable snapshot while IO coroutines append to it. On a
     * reset a new list is assigned rather than the old one being cleared, so a caller still
     * holding the old list keeps its contents.
     */
    internal var menuBannersLoaded: MutableList<CatalogBanner> = CopyOnWriteArrayList()
    override val catalogHighlightBanners =
            object : SimpleGlobalWithDistantAndCacheAndKeyData<List<CatalogBanner>>(
                    "catalogHighlightBanners",
                    BANNERS_DATA_VALIDITY,
                    BANNERS_HIGHLIGHT_CACHE_KEY,
                    globalCache,
                    sharedPreferences,
                    object : TypeToken<List<CatalogBanner>>() {}.type) {

                override fun getKey(): String? = deliveryBusinessModel.deliveryStoreId

                init {
                    deliveryBusinessModel.storeChanged.observeForever {
                        // This is the only store observer that empties the menu banner list. The
                        // categories observer in the class init empties it again once the new
                        // store's categories arrive.
                        menuBannersLoaded= CopyOnWriteArrayList()
                        launchUpdate()
                    }
                }

                override suspend fun getDistantData(): List<CatalogBanner>? {
                    // Falls back to "REF" when no delivery store is set, like the other
                    // store-scoped fetches in this class.
                    return normalPublicServices.getCatalogBanners(deliveryBusinessModel.deliveryStoreId
                            ?: "REF", "highlight")

                }
            }

    override val catalogMealIdeaBanners =
            object : SimpleGlobalWithDistantAndCacheAndKeyData<List<CatalogBanner>>(
                    "catalogMealIdeaBanners",
                    BANNERS_DATA_VALIDITY,
                    BANNERS_MEAL_CACHE_KEY,
                    globalCache,
                    sharedPreferences,
                    object : TypeToken<List<CatalogBanner>>() {}.type) {

                override fun getKey(): String? = deliveryBusinessModel.deliveryStoreId

                init {
                    deliveryBusinessModel.storeChanged.observeForever {
                        launchUpdate()
                    }
                }

                override suspend fun getDistantData(): List<CatalogBanner>? {
                    return normalPublicServices.getCatalogBanners(deliveryBusinessModel.deliveryStoreId
                            ?: "REF", "meal_idea")

                }
            }

    override val categories = object : SimpleGlobalWithDistantAndCacheAndKeyData<Categories>(
            "categories",
            CATEGORIES_DATA_VALIDITY,
            CATEGORIES_CACHE_KEY,
            globalCache,
            sharedPreferences,
            object : TypeToken<Categories>() {}.type) {

        override fun getKey(): String? = deliveryBusinessModel.deliveryStoreId

        init {
            deliveryBusinessModel.storeChanged.observeForever {

                launchUpdate()
            }
        }

        override suspend fun getDistantData(): Categories? {
            val categories = normalPublicServices.getCategories(deliveryBusinessModel.deliveryStoreId
                    ?: "REF")
            // Each sub level keeps the slug of its parent category
            val categoriesListLevel2 = categories.categories.flatMap { category ->
                val slug = category.slug
                category.subcategories?.map { it.copy(parentSlug = slug) } ?: emptyList()
            }
            // The parent slug is set on the copies, so level 3 is built from level-2 entries that
            // already have one. Example: A holds B and C, and B holds D. Level 2 is then
            // [B(parentSlug=A), C(parentSlug=A)] and level 3 is [D(parentSlug=B)]. The
            // subcategories nested inside the top-level objects remain the uncopied originals.
            val categoriesListLevel3 = categoriesListLevel2.flatMap { category ->
                val slug = category.slug
                category.subcategories?.map { it.copy(parentSlug = slug) } ?: emptyList()
            }
            // This is a side effect of the fetch: the tree is rebuilt before the categories are
            // returned to the holder.
            catalogTree = ShelvesBusinessModel.CatalogTree(categories.categories, categoriesListLevel2, categoriesListLevel3)
            return categories
        }
    }

    override val promotionsFilters =
            object : SimpleGlobalWithDistantAndCacheAndKeyData<ProductsFilters>(
                    "promotions",
                    PROMOTIONS_DATA_VALIDITY,
                    PROMOTIONS_CACHE_KEY,
                    globalCache,
                    sharedPreferences,
                    object : TypeToken<ProductsFilters>() {}.type) {

                override fun getKey(): String? = deliveryBusinessModel.deliveryStoreId

                init {
                    deliveryBusinessModel.storeChanged.observeForever {
                        launchUpdate()
                    }
                }

                override suspend fun getDistantData(): ProductsFilters? {

                    return services.getPromotionalFiltersAndSort(deliveryBusinessModel.deliveryStoreId
                            ?: "REF")
                }

            }

    /**
     * Reuses the categories holder's flag, so only the category load drives this loading state.
     */
    override val loading: LiveData<Boolean> = categories.loadingAndNoData

    override val popularSearchTerms = object : SimpleGlobalWithDistantAndCacheAndKeyData<List<String>>(
            "popularSearchTerms",
            POPULAR_SEARCH_DATA_VALIDITY,
            POPULAR_SEARCH_CACHE_KEY,
            globalCache,
            sharedPreferences,
            object : TypeToken<List<String>>() {}.type) {

        // A constant key, unlike the other holders, so popular terms are shared across stores. No
        // store observer is registered for them.
        override fun getKey(): String? = POPULAR_SEARCH_CACHE_KEY

        init {

            // Fetches as soon as the holder is constructed, with no later refresh triggered from
            // this class.
            launchUpdate()
        }

        override suspend fun getDistantData(): List<String>? {
            return services.getPopularSearch().searchWordList
        }
    }

    override var universTreeLabels: ShelvesBusinessModel.UniversTreeLabels =
            ShelvesBusinessModel.UniversTreeLabels(null, null, null, null, null)
    override var sortTypes=listOf<ProductSortItem>()
    private set

    init {
        // Starts the first category load off the main thread while the class is being built. A
        // failure is only logged, so construction never throws because of it.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                categories.update(false)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        categories.observeForever { loaded: Categories? ->

            menuBannersLoaded= CopyOnWriteArrayList()
            // clear() posts null: there are no categories to load banners for then.
            loaded?.let { CoroutineScope(Dispatchers.IO).launch { loadMenusBanner(it) } }
        }
    }

    /**
     * Walks the top-level categories in order and awaits each slug's banner update before moving
     * to the next. A category whose slug is null is skipped.
     */
    internal suspend fun loadMenusBanner(categories: Categories) {
        for (category in categories.categories) {
            category.slug?.let {
                val list = getSlugBanner(it).update(false)
                if(list!=null){
                    // A network fetch has already added its banners inside getSlugBanner's
                    // getDistantData. This filter, which relies on CatalogBanner equality, keeps
                    // those banners from being added a second time and still adds any that were
                    // returned without that step.
                    menuBannersLoaded.addAll(list.filterNot { b -> b in menuBannersLoaded })
                }
            }
        }
    }
    /**
     * Returns the live list itself, not a copy, so its contents change as loads progress and after
     * resets.
     */
    override val loadedMenuBanners: List<CatalogBanner>
        get() = menuBannersLoaded

    override fun getMenuBanner(slugId: String, onSuccess: (CatalogBanner) -> Unit) {
        // A non-empty list is trusted as loaded, even if loading is still under way. Example: if
        // only "fruits" has loaded, a request for "dairy" returns here without calling onSuccess.
        if (menuBannersLoaded.isNotEmpty()) {
            menuBannersLoaded.firstOrNull { b -> b.slug == slugId }?.let(onSuccess)
            return
        }

        // In this path onSuccess runs on an IO thread, not the caller's thread. If no banner
        // matches the slug, it is never called at all.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                categories.update()?.let {  loadMenusBanner(it) }
                menuBannersLoaded.firstOrNull { b -> b.slug == slugId }?.let(onSuccess)

            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override suspend fun getSlugContent(slugId: String, storeId: String?,
                                        size: Int, page: Int, sort: String?,
                                        nbRows: Int?, filters: Map<String, String>?): ProductsOutput {

        // A null store becomes "REF", and null filters become an empty mutable map. A non-null map
        // is copied before being passed on.
        return services.getProducts(slugId, storeId ?: "REF", size, page, sort, nbRows, filters?.toMutableMap()
                ?: mutableMapOf())
    }

    /**
     * Builds a new holder on every call; only the cache key ties repeated calls for the same slug
     * together. Unlike the class-level holders, it registers no store observer and starts no
     * update of its own.
     */
    override fun getSlugBanner(slugId: String): SimpleGlobalWithDistantAndCacheAndKeyData<List<CatalogBanner>> {
        val slugBannerLiveData = object : SimpleGlobalWithDistantAndCacheAndKeyData<List<CatalogBanner>>(
                "SlugBanner",
                SLUG_BANNER_DATA_VALIDITY,
                SLUG_BANNER_CACHE_KEY + slugId,
                globalCache,
                sharedPreferences,
                object : TypeToken<List<CatalogBanner>>() {}.type) {

            override fun getKey(): String? = deliveryBusinessModel.deliveryStoreId

            override suspend fun getDistantData(): List<CatalogBanner>? {
               val data= normalPublicServices.getCatalogBanners(deliveryBusinessModel.deliveryStoreId
                        ?: "REF", slugId)
                // Adds fetched banners straight to the shared list without checking for
                // duplicates; loadMenusBanner's filter depends on this having happened.
                menuBannersLoaded.addAll(data)
                return data
            }
        }
        return slugBannerLiveData
    }

    override fun resetAllParams() {
        resetQueryFilters()
        resetSortType()
    }

    override fun resetQueryFilters() {
        // postValue delivers asynchronously. If several posts happen before the main thread
        // dispatches, observers see only the last one.
        selectedFilter.postValue(mapOf())
    }

    override fun resetSortType() {
        selectedSortType = null
        selectedSorter.postSafeValue(null)
    }


    override fun setPromoFilters(filter: Filter) {
        this.promotionFilter = filter
    }

    /**
     * Posts the same way as setSelectedFilters, replacing the whole selection rather than merging
     * into it.
     */
    override fun setQueryProductFilters(filters: Map<String, String>) {
        this.selectedFilter.postValue(filters)
    }

    override fun setSelectedFilters(filters: Map<String, String>) {
        this.selectedFilter.postValue(filters)
    }

    override fun setSortTypeFromLabel(label: String?) {
        // Matches by exact title. If sortTypes is empty or no title equals the label, filterItem
        // is null, and the sort type and the posted sorter are both cleared.
        val filterItem= sortTypes.firstOrNull{ filterItem ->
            filterItem.title == label
        }
        val oldSelectedItem = selectedSortType
        selectedSortType = if (filterItem != oldSelectedItem) {
            filterItem
        } else null
        selectedSorter.postSafeValue(filterItem)
        // The assignment that stands: after the call, selectedSortType is always filterItem, the
        // same value posted to selectedSorter.
        selectedSortType = filterItem
    }

    override fun setSortTypes(types: List<ProductSortItem>) {
        // Must be called before setSortTypeFromLabel can match anything, because that lookup
        // searches only this list.
        sortTypes = types
    }

}
