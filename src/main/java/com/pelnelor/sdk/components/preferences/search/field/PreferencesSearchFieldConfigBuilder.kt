/*
 * A DSL builder whose view defaults to PreferencesSearchFieldImp; build() wraps the chosen view in
 * a config.
 */
package com.pelnelor.sdk.components.preferences.search.field

class PreferencesSearchFieldConfigBuilder {
    var view: PreferencesSearchField = PreferencesSearchFieldImp()

    @PublishedApi
    internal fun build(): PreferencesSearchFieldConfig =
        PreferencesSearchFieldConfig(view)
}
