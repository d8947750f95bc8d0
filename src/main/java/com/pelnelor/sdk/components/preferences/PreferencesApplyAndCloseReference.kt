/*
 * Adapts Preferences.applyAndClose into a no-argument callback for views.
 */
package com.pelnelor.sdk.components.preferences

class PreferencesApplyAndCloseReference(private val preferences: Preferences) : () -> Unit {
    override fun invoke() {
        preferences.applyAndClose()
    }
}
