/*
 * Contract for a composable that draws the catalog's floating button.
 */
package com.pelnelor.sdk.components.catalog.success.floating

import androidx.compose.runtime.Composable

interface CatalogFloating {

    @Composable
    fun Content(params: CatalogFloatingParameters)
}
