/*
 * Builds a CatalogSuccessConfig in a Kotlin DSL style. Each sub-config starts at its default and
 * can be replaced by assigning the property directly, through a nested builder lambda, or through
 * a chained setter. build() takes a snapshot of the current values. The last write to a field
 * wins, so calling a lambda method after a setter overrides the setter's value. Each lambda call
 * starts from a fresh nested builder, so two calls to the same lambda method don't merge.
 */
package com.pelnelor.sdk.components.catalog.success

import com.pelnelor.sdk.components.baseComponent.filter.success.FilterSuccessConfig
import com.pelnelor.sdk.components.baseComponent.filter.success.FilterSuccessConfigBuilder
import com.pelnelor.sdk.components.catalog.success.categoriesPage.CatalogCategoriesPageConfig
import com.pelnelor.sdk.components.catalog.success.categoriesPage.CatalogCategoriesPageConfigBuilder
import com.pelnelor.sdk.components.catalog.success.floating.CatalogFloatingConfig
import com.pelnelor.sdk.components.catalog.success.floating.CatalogFloatingConfigBuilder
import com.pelnelor.sdk.components.catalog.success.search.CatalogSuccessSearchConfig
import com.pelnelor.sdk.components.catalog.success.search.CatalogSuccessSearchConfigBuilder
import com.pelnelor.sdk.components.catalog.success.toolbar.CatalogSuccessToolbarConfig
import com.pelnelor.sdk.components.catalog.success.toolbar.CatalogSuccessToolbarConfigBuilder

class CatalogSuccessConfigBuilder {

    var categories: CatalogCategoriesPageConfig = CatalogCategoriesPageConfig()
    var search: CatalogSuccessSearchConfig = CatalogSuccessSearchConfig()
    var filter: FilterSuccessConfig = FilterSuccessConfig()
    var toolbar: CatalogSuccessToolbarConfig = CatalogSuccessToolbarConfig()
    var floating: CatalogFloatingConfig = CatalogFloatingConfig()

    @PublishedApi
    internal fun build() = CatalogSuccessConfig(
        categories = categories,
        search = search,
        filter = filter,
        floating = floating,
        toolbar = toolbar
    )

    /**
     * Each lambda method creates a new builder, runs init on it and stores the result, discarding
     * any earlier value for that field.
     */
    fun categories(init: CatalogCategoriesPageConfigBuilder.() -> Unit) {
        val builder = CatalogCategoriesPageConfigBuilder()
        builder.init()
        categories = builder.build()
    }

    fun filter(init: FilterSuccessConfigBuilder.() -> Unit) {
        val builder = FilterSuccessConfigBuilder()
        builder.init()
        filter = builder.build()
    }

    fun floating(init: CatalogFloatingConfigBuilder.() -> Unit) {
        val builder = CatalogFloatingConfigBuilder()
        builder.init()
        floating = builder.build()
    }

    fun search(init: CatalogSuccessSearchConfigBuilder.() -> Unit) {
        val builder = CatalogSuccessSearchConfigBuilder()
        builder.init()
        search = builder.build()
    }

    fun toolbar(init: CatalogSuccessToolbarConfigBuilder.() -> Unit) {
        val builder = CatalogSuccessToolbarConfigBuilder()
        builder.init()
        toolbar = builder.build()
    }

    /**
     * Chainable setters exist only for search, categories and toolbar; filter and floating must be
     * set through their property or their lambda method.
     */
    fun setSearch(search: CatalogSuccessSearchConfig): CatalogSuccessConfigBuilder {
        this.search = search
        return this
    }

    fun setCategories(categories: CatalogCategoriesPageConfig): CatalogSuccessConfigBuilder {
        this.categories = categories
        return this
    }

    fun setToolbar(toolbar: CatalogSuccessToolbarConfig): CatalogSuccessConfigBuilder {
        this.toolbar = toolbar
        return this
    }
}
