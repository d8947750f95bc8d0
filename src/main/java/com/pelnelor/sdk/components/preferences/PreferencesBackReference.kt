/*
 * Wraps Preferences.back as a no-argument callback that views can invoke.
 */
package com.pelnelor.sdk.components.preferences

class PreferencesBackReference(private val preferences: Preferences) : () -> Unit {
    override fun invoke() {
        preferences.back()
    }
}
