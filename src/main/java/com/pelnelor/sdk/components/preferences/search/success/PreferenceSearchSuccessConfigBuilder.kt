/*
 * Mutable builder that collects a result-row config and turns it into a
 * PreferenceSearchSuccessConfig through build, which passes the current field value through
 * unchanged.
 */
package com.pelnelor.sdk.components.preferences.search.success

import com.pelnelor.sdk.components.preferences.search.success.resultRow.PreferencesSearchResultRowConfig
import com.pelnelor.sdk.components.preferences.search.success.resultRow.PreferencesSearchResultRowConfigBuilder

class PreferenceSearchSuccessConfigBuilder {
    var resultRow: PreferencesSearchResultRowConfig = PreferencesSearchResultRowConfig()

    @PublishedApi
    internal fun build(): PreferenceSearchSuccessConfig =
        PreferenceSearchSuccessConfig(
            resultRow = resultRow,
        )

    /**
     * Each call starts from a new nested builder with default values, so it replaces any earlier
     * resultRow instead of merging with it.
     */
    fun resultRow(init: PreferencesSearchResultRowConfigBuilder.() -> Unit) {
        resultRow = PreferencesSearchResultRowConfigBuilder().apply(init).build()
    }
}
