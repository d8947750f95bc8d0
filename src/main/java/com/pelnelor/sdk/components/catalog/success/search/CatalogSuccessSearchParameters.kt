package com.pelnelor.sdk.components.catalog.success.search

/**
 * @property onClose Called to close the search.
 * @property updateSearch Called with the current search text.
 * @property onApply Called with the search text when the search is applied.
 */
data class CatalogSuccessSearchParameters(
    val onClose: () -> Unit,
    val updateSearch: (String) -> Unit,
    val onApply: (String) -> Unit,
)
