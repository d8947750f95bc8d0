/*
 * Input to a category view: the package to show, its recipe ids, and a callback that opens that
 * package's category page.
 */
package com.pelnelor.sdk.components.catalog.success.categoriesPage.category

import com.pelnelor.core.model.Package

data class CatalogCategoriesPageCategoryParameters(
    val category: Package,
    val recipesId: List<String>,
    val goToCategoryPage: (Package) -> Unit
)
