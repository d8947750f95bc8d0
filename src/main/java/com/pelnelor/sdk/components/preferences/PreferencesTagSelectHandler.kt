/*
 * Handles a tag picked in preference search: it records the tag as an ingredient preference and
 * then calls back on Preferences.
 */
package com.pelnelor.sdk.components.preferences

import com.pelnelor.core.model.Tag

class PreferencesTagSelectHandler(private val preferences: Preferences) : (Tag) -> Unit {
    override fun invoke(tag: Tag) {
        preferences.preferencesVM.addIngredientPreference(tag)
        // back runs only after addIngredientPreference has been called, so the tag is handed over
        // before leaving.
        preferences.back()
    }
}
