/*
 * Holds the category view to use, defaulting to CatalogCategoriesPageCategoryImp when none is
 * given.
 */
package com.pelnelor.sdk.components.catalog.success.categoriesPage.category

data class CatalogCategoriesPageCategoryConfig(
    val view: CatalogCategoriesPageCategory = CatalogCategoriesPageCategoryImp()
)
