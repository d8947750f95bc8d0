/*
 * Forwards a toggled equipment name to the view model's togglePreference.
 */
package com.pelnelor.sdk.components.preferences

class PreferencesEquipmentToggleHandler(
    private val preferences: Preferences,
) : (String) -> Unit {
    override fun invoke(equipment: String) {
        preferences.preferencesVM.togglePreference(equipment)
    }
}
