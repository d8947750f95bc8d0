/*
 * Calls the view model's goToSearchPrefAndPushRoute when the ingredient section asks for search.
 */
package com.pelnelor.sdk.components.preferences

class PreferencesSearchNavigationAction(
    private val preferences: Preferences,
) : () -> Unit {
    override fun invoke() {
        preferences.preferencesVM.goToSearchPrefAndPushRoute()
    }
}
