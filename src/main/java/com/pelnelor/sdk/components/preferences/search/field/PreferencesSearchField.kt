/*
 * A pluggable Compose view for the preferences search input, driven by its parameter callbacks.
 */
package com.pelnelor.sdk.components.preferences.search.field

import androidx.compose.runtime.Composable

interface PreferencesSearchField {
    @Composable
    fun Content(param: PreferencesSearchFieldParameters)
}
