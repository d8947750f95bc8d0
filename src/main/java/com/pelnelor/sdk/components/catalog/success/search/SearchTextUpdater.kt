package com.pelnelor.sdk.components.catalog.success.search

import androidx.compose.runtime.MutableState

/**
 * Stores the typed text in the search state and passes it to updateSearch.
 * @param searchState receives the new search text.
 * @param parameters provides the update action.
 */
internal class SearchTextUpdater(
    private val searchState: MutableState<String>,
    private val parameters: CatalogSuccessSearchParameters,
) : (String) -> Unit {

    override fun invoke(text: String) {
        searchState.value = text
        parameters.updateSearch(text)
    }
}
