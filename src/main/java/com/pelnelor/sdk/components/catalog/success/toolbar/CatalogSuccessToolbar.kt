/*
 * Declares the swappable composable that draws the catalog toolbar from its parameters.
 */
package com.pelnelor.sdk.components.catalog.success.toolbar

import androidx.compose.runtime.Composable

interface CatalogSuccessToolbar {
    @Composable
    fun Content(parameters: CatalogSuccessToolbarParameters)
}
