/*
 * Wraps Preferences.resetAndClose as the footer's no-argument close callback.
 */
package com.pelnelor.sdk.components.preferences

class PreferencesResetAndCloseReference(private val preferences: Preferences) : () -> Unit {
    override fun invoke() {
        preferences.resetAndClose()
    }
}
