/*
 * Holds one immutable bundle of five sub-configs: categories page, search, filter, floating and
 * toolbar. Each defaults to its own no-argument instance, so a caller can leave any of them out.
 */
package com.pelnelor.sdk.components.catalog.success

import com.pelnelor.sdk.components.baseComponent.filter.success.FilterSuccessConfig
import com.pelnelor.sdk.components.catalog.success.categoriesPage.CatalogCategoriesPageConfig
import com.pelnelor.sdk.components.catalog.success.floating.CatalogFloatingConfig
import com.pelnelor.sdk.components.catalog.success.search.CatalogSuccessSearchConfig
import com.pelnelor.sdk.components.catalog.success.toolbar.CatalogSuccessToolbarConfig

/**
 * As a data class, copy() can swap one sub-config while keeping the rest, and equality compares
 * all five.
 */
data class CatalogSuccessConfig(
    val categories: CatalogCategoriesPageConfig = CatalogCategoriesPageConfig(),
    val search: CatalogSuccessSearchConfig = CatalogSuccessSearchConfig(),
    val filter: FilterSuccessConfig = FilterSuccessConfig(),
    val floating: CatalogFloatingConfig = CatalogFloatingConfig(),
    val toolbar: CatalogSuccessToolbarConfig = CatalogSuccessToolbarConfig()
)
