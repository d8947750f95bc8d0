package com.pelnelor.sdk.components.catalog.success.search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * Clears the search text whenever the focus state changes.
 * @param searchState contains the current search text.
 */
internal class SearchClearOnFocus(
    private val searchState: MutableState<String>,
) : (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        // The focus state is ignored, so both gaining and losing focus discard the text.
        searchState.value = ""
    }
}
