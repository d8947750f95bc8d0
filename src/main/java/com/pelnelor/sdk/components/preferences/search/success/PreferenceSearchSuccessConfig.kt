/*
 * Holds the result-row configuration for a successful preferences search, defaulting to a fresh
 * PreferencesSearchResultRowConfig.
 */
package com.pelnelor.sdk.components.preferences.search.success

import com.pelnelor.sdk.components.preferences.search.success.resultRow.PreferencesSearchResultRowConfig

class PreferenceSearchSuccessConfig(
    val resultRow: PreferencesSearchResultRowConfig = PreferencesSearchResultRowConfig()
)
