/*
 * Wraps the row view to use, defaulting to PreferencesSearchResultRowImp.
 */
package com.pelnelor.sdk.components.preferences.search.success.resultRow

class PreferencesSearchResultRowConfig(
    val view: PreferencesSearchResultRow = PreferencesSearchResultRowImp()
)
