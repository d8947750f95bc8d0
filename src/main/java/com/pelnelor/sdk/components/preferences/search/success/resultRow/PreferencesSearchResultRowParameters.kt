/*
 * Carries the label to show and the callback to run when the row is selected.
 */
package com.pelnelor.sdk.components.preferences.search.success.resultRow

data class PreferencesSearchResultRowParameters(
    val name: String,
    val select: () -> Unit
)
