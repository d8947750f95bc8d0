/*
 * Builds a CatalogConfig through a Kotlin DSL. Each block function runs a nested builder and
 * stores what it builds, and build() combines the stored parts. Because the category is merged
 * into the success config only at build time, category and success can be called in either order.
 * setSuccess returns the builder so calls can be chained.
 */
package com.pelnelor.sdk.components.catalog

import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageConfig
import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageConfigBuilder
import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfig
import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfigBuilder
import com.pelnelor.sdk.components.catalog.success.CatalogSuccessConfig
import com.pelnelor.sdk.components.catalog.success.CatalogSuccessConfigBuilder
import com.pelnelor.sdk.components.catalog.success.categoriesPage.CatalogCategoriesPageConfig
import com.pelnelor.sdk.components.catalog.success.categoriesPage.category.CatalogCategoriesPageCategoryConfig
import com.pelnelor.sdk.components.catalog.success.categoriesPage.category.CatalogCategoriesPageCategoryConfigBuilder

class CatalogConfigBuilder {
    /**
     * Null means no empty-page config was given, and null is passed through unchanged.
     */
    var empty: EmptyPageConfig? = null
    var loader: LoaderConfig? = null
    /**
     * Kept apart from success so it can override success.categories at build time. For example,
     * after success {} then category {}, the built success is a copy with categories =
     * CatalogCategoriesPageConfig(category).
     */
    var category: CatalogCategoriesPageCategoryConfig? = null
    var success: CatalogSuccessConfig = CatalogSuccessConfig()

    /**
     * A category set here replaces the one inside success; left unset, success keeps its own.
     */
    @PublishedApi
    internal fun build() = CatalogConfig(
        category?.let { success.copy(categories = CatalogCategoriesPageConfig(it)) } ?: success, loader, empty
    )

    fun category(init: CatalogCategoriesPageCategoryConfigBuilder.() -> Unit) {
        category = CatalogCategoriesPageCategoryConfigBuilder().apply(init).build()
    }

    fun empty(init: EmptyPageConfigBuilder.() -> Unit) {
        empty = EmptyPageConfigBuilder().apply(init).build()
    }

    fun loader(init: LoaderConfigBuilder.() -> Unit) {
        loader = LoaderConfigBuilder().apply(init).build()
    }

    /**
     * Each call replaces the whole success config; it is not merged with an earlier one.
     */
    fun success(init: CatalogSuccessConfigBuilder.() -> Unit) {
        success = CatalogSuccessConfigBuilder().apply(init).build()
    }

    /**
     * Sets the same field as success {}, but takes an already built config and returns this so
     * calls can be chained.
     */
    fun setSuccess(catalog: CatalogSuccessConfig): CatalogConfigBuilder {
        this.success = catalog
        return this
    }
}
