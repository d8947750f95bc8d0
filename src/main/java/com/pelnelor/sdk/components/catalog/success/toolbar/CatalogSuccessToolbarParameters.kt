/*
 * Bundles catalog content with the callbacks the toolbar calls on user actions; the filter count
 * is read each time its function is invoked.
 */
package com.pelnelor.sdk.components.catalog.success.toolbar

import com.pelnelor.core.viewModels.catalog.CatalogContent

data class CatalogSuccessToolbarParameters(
    val content: CatalogContent,
    val openFilter: () -> Unit,
    val openSearch: () -> Unit,
    val goToFavorite: () -> Unit,
    val openPreferences: () -> Unit,
    val getActiveFilterCount: () -> Int,
    val goToBack: () -> Unit,
)
