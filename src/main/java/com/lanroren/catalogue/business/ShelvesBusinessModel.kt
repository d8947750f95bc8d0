/*
 * Declares what the catalogue screens use to browse the catalogue: banners, the category tree,
 * sort and filter selection, and paged product lists for a slug. Remote data is exposed as
 * ManagedData and changing selections as LiveData, so callers can observe them. The filter and
 * sort setters are paired with the read-only values they feed.
 */
package com.lanroren.catalogue.business

import androidx.lifecycle.LiveData
import com.lanroren.catalogue.business.data.ManagedData
import com.lanroren.catalogue.datamodel.category.ProductsOutput
import com.lanroren.catalogue.datamodel.product.Filter
import com.lanroren.catalogue.datamodel.shelves.CatalogBanner
import com.lanroren.catalogue.datamodel.shelves.Categories
import com.lanroren.catalogue.datamodel.shelves.Category
import com.lanroren.catalogue.network.services.ProductSortItem
import com.lanroren.catalogue.network.services.ProductsFilters

interface ShelvesBusinessModel {
    /**
     * Unlike the other banner properties, this is a plain list, not a ManagedData.
     */
    val loadedMenuBanners: List<CatalogBanner>

    val catalogHighlightBanners
            : ManagedData<List<CatalogBanner>>
    val catalogMealIdeaBanners
            : ManagedData<List<CatalogBanner>>

    /**
     * Its fields are mutable, so callers can update single levels of the path through the tree in
     * place.
     */
    var universTreeLabels: UniversTreeLabels

    fun getSlugBanner(slugId: String)
            : ManagedData<List<CatalogBanner>>

    val sortTypes: List<ProductSortItem>
    fun setSortTypes(types: List<ProductSortItem>)
    /**
     * Null means no sort type is selected.
     */
    val selectedSortType: ProductSortItem?

    fun setSortTypeFromLabel(label: String?)

    fun resetSortType()

    fun resetAllParams()

    fun resetQueryFilters()

    var currentFilters: List<Filter>

    val categories
            : ManagedData<Categories>

    val catalogTree
            : CatalogTree?

    fun getMenuBanner(slugId: String, onSuccess: (CatalogBanner) -> Unit)

    val promotionsFilters
            : ManagedData<ProductsFilters>

    val loading: LiveData<Boolean>

    /**
     * Suspends while it loads one page of products. Sort, row count and filters are optional and
     * default to null.
     */
    suspend fun getSlugContent(
        slugId: String, storeId: String?, size: Int, page: Int,
        sort: String? = null, nbRows: Int? = null,
        filters: Map<String, String>? = null
    ): ProductsOutput

    val selectedFilter: LiveData<Map<String, String>>

    val selectedSorter: LiveData<ProductSortItem>

    fun setSelectedFilters(filters: Map<String, String>)

    val popularSearchTerms: ManagedData<List<String>>

    fun setQueryProductFilters(filters: Map<String, String>)

    fun setPromoFilters(filter: Filter)

    /**
     * Null until a promo filter has been set.
     */
    val promoFilters: Filter?


    data class UniversTreeLabels(
            var universLabel: String?,
            var categoryLabel: String?,
            var subcategoryLabel: String?,
            var universSlug: String?,
            var subcategorySlug: String?
    )

    /**
     * Keeps the three levels of the tree as separate flat lists.
     */
    data class CatalogTree(val univers: List<Category>, val categories: List<Category>, val subCategories: List<Category>)

}
