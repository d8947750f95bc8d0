package com.pelnelor.sdk.components.catalog.success.search

import androidx.compose.runtime.Composable

/**
 * Provides the search view.
 */
interface CatalogSuccessSearch {

    /**
     * @param parameters needed to the display the search.
     */
    @Composable
    fun Content(
        parameters: CatalogSuccessSearchParameters,
    )
}
