/*
 * Passes a new guest count to the view model's changeGlobalGuest.
 */
package com.pelnelor.sdk.components.preferences

class PreferencesGuestChangeHandler(private val preferences: Preferences) : (Int) -> Unit {
    override fun invoke(guest: Int) {
        preferences.preferencesVM.changeGlobalGuest(guest)
    }
}
