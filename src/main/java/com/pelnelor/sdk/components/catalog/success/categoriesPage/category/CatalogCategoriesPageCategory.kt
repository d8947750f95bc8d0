/*
 * Contract for a composable that draws one category on the categories page from its parameters.
 */
package com.pelnelor.sdk.components.catalog.success.categoriesPage.category

import androidx.compose.runtime.Composable

interface CatalogCategoriesPageCategory {

    @Composable
    fun Content(parameters: CatalogCategoriesPageCategoryParameters)

}
