package com.pelnelor.sdk.components.catalog.success.search

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

/**
 * Applies the current search text on a keyboard action.
 * @param searchState contains the current search text.
 * @param parameters provides the apply action.
 */
internal class SearchApplyAction(
    private val searchState: MutableState<String>,
    private val parameters: CatalogSuccessSearchParameters,
) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        // The state is read when the key action fires, so the latest typed text is applied; the
        // scope is unused.
        parameters.onApply(searchState.value)
    }
}
