/*
 * Holds the categories page configuration, made of a single per-category configuration that
 * defaults to a fresh instance.
 */
package com.pelnelor.sdk.components.catalog.success.categoriesPage

import com.pelnelor.sdk.components.catalog.success.categoriesPage.category.CatalogCategoriesPageCategoryConfig

class CatalogCategoriesPageConfig(
    val category: CatalogCategoriesPageCategoryConfig = CatalogCategoriesPageCategoryConfig()
)
