/*
 * Holds the search field view to render. The internal constructor means outside code gets one
 * through the builder.
 */
package com.pelnelor.sdk.components.preferences.search.field

class PreferencesSearchFieldConfig internal constructor(
    val view: PreferencesSearchField = PreferencesSearchFieldImp()
)
