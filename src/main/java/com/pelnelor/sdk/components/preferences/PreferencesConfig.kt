/*
 * Holds the loader, empty, success and search settings of the preferences component as one
 * immutable value.
 */
package com.pelnelor.sdk.components.preferences

import com.pelnelor.sdk.components.baseComponent.emptyPage.EmptyPageConfig
import com.pelnelor.sdk.components.baseComponent.loader.LoaderConfig
import com.pelnelor.sdk.components.preferences.search.PreferencesSearchConfig
import com.pelnelor.sdk.components.preferences.success.PreferencesSuccessConfig

/**
 * Loader and empty stay null unless supplied, while success and search fall back to default
 * configs.
 */
class PreferencesConfig(
    val loader: LoaderConfig? = null,
    val empty: EmptyPageConfig? = null,
    val success: PreferencesSuccessConfig = PreferencesSuccessConfig(),
    val search: PreferencesSearchConfig = PreferencesSearchConfig(),
)
