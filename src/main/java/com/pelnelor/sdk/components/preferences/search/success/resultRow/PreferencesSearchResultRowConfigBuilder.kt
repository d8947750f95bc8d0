/*
 * Builder whose view starts as PreferencesSearchResultRowImp; assigning view before build swaps in
 * another row renderer.
 */
package com.pelnelor.sdk.components.preferences.search.success.resultRow

class PreferencesSearchResultRowConfigBuilder {

    var view: PreferencesSearchResultRow = PreferencesSearchResultRowImp()

    @PublishedApi
    internal fun build(): PreferencesSearchResultRowConfig =
        PreferencesSearchResultRowConfig(
            view = view,
        )
}
