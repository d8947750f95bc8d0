/*
 * The callbacks a search field needs: back for the back button and onChange for each new text
 * value.
 */
package com.pelnelor.sdk.components.preferences.search.field

data class PreferencesSearchFieldParameters internal constructor(
    val back: () -> Unit,
    val onChange: (String) -> Unit,
)
