/*
 * Builds a CatalogCategoriesPageConfig from a mutable category setting. That setting can be
 * replaced through a DSL block or a chainable setter, and build() copies its current value into
 * the config.
 */
package com.pelnelor.sdk.components.catalog.success.categoriesPage

import com.pelnelor.sdk.components.catalog.success.categoriesPage.category.CatalogCategoriesPageCategoryConfig
import com.pelnelor.sdk.components.catalog.success.categoriesPage.category.CatalogCategoriesPageCategoryConfigBuilder

class CatalogCategoriesPageConfigBuilder {
    var category: CatalogCategoriesPageCategoryConfig = CatalogCategoriesPageCategoryConfig()

    @PublishedApi
    internal fun build() = CatalogCategoriesPageConfig(
        category = category
    )

    /**
     * Each call starts from a new builder, so settings from an earlier call are replaced rather
     * than merged.
     */
    inline fun category(init: CatalogCategoriesPageCategoryConfigBuilder.() -> Unit) {
        category = CatalogCategoriesPageCategoryConfigBuilder()
            .apply(init)
            .build()
    }

    /**
     * Returns the builder itself so that calls can be chained.
     */
    fun setCategory(category: CatalogCategoriesPageCategoryConfig): CatalogCategoriesPageConfigBuilder {
        this.category = category
        return this
    }
}
