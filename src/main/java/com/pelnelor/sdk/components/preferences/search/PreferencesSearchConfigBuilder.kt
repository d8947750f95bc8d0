/*
 * Collects the four parts of the preferences search screen's configuration and assembles them into
 * a PreferencesSearchConfig. Each lambda method runs its init block on a fresh sub-builder and
 * replaces the matching property with the result, so repeated calls do not merge and the last one
 * wins. The properties can also be assigned directly. field and success start from default
 * instances, while loading and empty stay null unless set. build() reads whatever values are
 * current when it is called.
 */
package com.pelnelor.sdk.components.preferences.search

import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageConfig
import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageConfigBuilder
import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfig
import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfigBuilder
import com.pelnelor.sdk.components.preferences.search.field.PreferencesSearchFieldConfig
import com.pelnelor.sdk.components.preferences.search.field.PreferencesSearchFieldConfigBuilder
import com.pelnelor.sdk.components.preferences.search.success.PreferenceSearchSuccessConfig
import com.pelnelor.sdk.components.preferences.search.success.PreferenceSearchSuccessConfigBuilder

class PreferencesSearchConfigBuilder {
    var field: PreferencesSearchFieldConfig = PreferencesSearchFieldConfig()
    var loading: LoaderConfig? = null
    var empty: EmptyPageConfig? = null
    var success: PreferenceSearchSuccessConfig = PreferenceSearchSuccessConfig()

    @PublishedApi
    internal fun build(): PreferencesSearchConfig =
        PreferencesSearchConfig(field, loading, empty, success)

    fun field(init: PreferencesSearchFieldConfigBuilder.() -> Unit) {
        field = PreferencesSearchFieldConfigBuilder().apply(init).build()
    }

    fun loading(init: LoaderConfigBuilder.() -> Unit) {
        loading = LoaderConfigBuilder().apply(init).build()
    }

    fun empty(init: EmptyPageConfigBuilder.() -> Unit) {
        empty = EmptyPageConfigBuilder().apply(init).build()
    }

    fun success(init: PreferenceSearchSuccessConfigBuilder.() -> Unit) {
        success = PreferenceSearchSuccessConfigBuilder().apply(init).build()
    }
}
