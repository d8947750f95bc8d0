/*
 * Contract for a composable that draws one search result from its parameters.
 */
package com.pelnelor.sdk.components.preferences.search.success.resultRow

import androidx.compose.runtime.Composable

interface PreferencesSearchResultRow {
    @Composable
    fun Content(parameters: PreferencesSearchResultRowParameters)
}
