/*
 * Holds the toolbar view and two feature switches, all enabled by default.
 */
package com.pelnelor.sdk.components.catalog.success.toolbar

data class CatalogSuccessToolbarConfig(
    val view: CatalogSuccessToolbar = CatalogSuccessToolbarImp(),
    val enableFilters: Boolean = true,
    val enablePreferences: Boolean = true,
)
