package com.pelnelor.sdk.components.catalog.success

import com.pelnelor.core.viewModels.catalog.CatalogContent

// Forwards the typed text, then switches the catalog to word search.
class SearchQueryLambda(
    private val onTextChanged: (String) -> Unit,
    private val onSearch: (CatalogContent) -> Unit,
) : (String) -> Unit {
    override fun invoke(text: String) {
        // Runs on every call, even for empty text, and sets word search each time.
        onTextChanged(text)
        onSearch(CatalogContent.WORD_SEARCH)
    }
}
