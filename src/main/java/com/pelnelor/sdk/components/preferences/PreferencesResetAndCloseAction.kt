/*
 * Wraps Preferences.resetAndClose as the header's no-argument close callback.
 */
package com.pelnelor.sdk.components.preferences

class PreferencesResetAndCloseAction(private val preferences: Preferences) : () -> Unit {
    override fun invoke() {
        preferences.resetAndClose()
    }
}
