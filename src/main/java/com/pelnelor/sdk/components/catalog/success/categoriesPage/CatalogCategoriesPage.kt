/*
 * Shows the catalog's categories as a lazily built scrolling list, or an empty-state view when
 * there are none. Each category row is drawn by the view supplied through TemplateDI. That view
 * gets the category, the ids of its recipes, and a callback that passes the clicked category's id,
 * title and subtitle to goToCategoryPage. When onClick is given, a call-to-action row leads the
 * list.
 */
package com.pelnelor.sdk.components.catalog.success.categoriesPage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.model.Package
import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageParameters
import com.pelnelor.sdk.components.catalog.success.categoriesPage.category.CatalogCategoriesPageCategoryParameters
import com.pelnelor.sdk.di.TemplateDI

@Composable
fun CatalogCategoriesPage(
    categories: List<Package>,
    goToCategoryPage: (String, String, String) -> Unit,
    onClick: (() -> Unit)? = null,
) = Box(modifier = Modifier.fillMaxSize()) {
    if (categories.isNotEmpty()) {
        LazyColumn {
            // The call-to-action item is added only when onClick is non-null, which places it
            // above every category row.
            onClick?.let { item { CatalogCategoriesPageCallToActionItem(onClick = { onClick() }).run { Content() } } }
            // key(category.id) ties each row's composition state to its category id, so state
            // follows the category if the list order changes.
            items(categories) { category ->
                key(category.id) {
                    val view = TemplateDI.catalog.success.categories.category.view
                    // A category with no relationship or recipe data passes an empty id list
                    // rather than null.
                    val recipesIds = category.relationships?.recipes?.data?.map { it.id }
                        ?: emptyList()
                    // Opens the page of the clicked category
                    val show: (Package) -> Unit = remember(goToCategoryPage) {
                        { clicked ->
                            goToCategoryPage(
                                clicked.id,
                                clicked.attributes?.title.orEmpty(),
                                clicked.getSubtitle().orEmpty()
                            )
                        }
                    }
                    view.Content(
                        parameters = CatalogCategoriesPageCategoryParameters(
                            category = category,
                            recipesId = recipesIds,
                            goToCategoryPage = show
                        )
                    )
                }
            }
            // Leaves 100 dp of blank space after the last category row.
            item { Spacer(modifier = Modifier.height(100.dp)) }
        }
    } else {
        // Both empty-state paths show the same localised no-result title.
        val parameters = EmptyPageParameters(
            title = Localisation.Catalog.preferencesNoResult.localised
        )
        // A custom empty view registered under catalog.empty takes precedence, and the default
        // empty view is used only when it is absent.
        TemplateDI.catalog.empty?.view?.Content(parameters)
            ?: TemplateDI.defaultViews.empty.view.Content(parameters)
    }
}
