/*
 * Groups the template settings for the tag search screen. `field` and `success` always get
 * defaults, while a null `loading` or `empty` makes the screen fall back to the shared default
 * views.
 */
package com.pelnelor.sdk.components.preferences.search

import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageConfig
import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfig
import com.pelnelor.sdk.components.preferences.search.field.PreferencesSearchFieldConfig
import com.pelnelor.sdk.components.preferences.search.success.PreferenceSearchSuccessConfig

class PreferencesSearchConfig(
    val field: PreferencesSearchFieldConfig = PreferencesSearchFieldConfig(),
    val loading: LoaderConfig? = null,
    val empty: EmptyPageConfig? = null,
    val success: PreferenceSearchSuccessConfig = PreferenceSearchSuccessConfig()
)
