/*
 * Forwards a toggled ingredient name to the view model's togglePreference.
 */
package com.pelnelor.sdk.components.preferences

class PreferencesIngredientToggleHandler(
    private val preferences: Preferences,
) : (String) -> Unit {
    override fun invoke(ingredient: String) {
        preferences.preferencesVM.togglePreference(ingredient)
    }
}
