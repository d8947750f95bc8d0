/*
 * Forwards a toggled diet name to the view model's togglePreference.
 */
package com.pelnelor.sdk.components.preferences

class PreferencesDietToggleHandler(private val preferences: Preferences) : (String) -> Unit {
    override fun invoke(diet: String) {
        preferences.preferencesVM.togglePreference(diet)
    }
}
