package com.pelnelor.sdk.components.catalog.success.search

import androidx.compose.runtime.MutableState

/**
 * Stores the typed text in the search state.
 * @param searchState receives the new search text.
 */
internal class SearchTextUpdater(
    private val searchState: MutableState<String>,
) : (String) -> Unit {

    override fun invoke(text: String) {
        // Only stores the text; parameters.updateSearch is not invoked here.
        searchState.value = text
    }
}
