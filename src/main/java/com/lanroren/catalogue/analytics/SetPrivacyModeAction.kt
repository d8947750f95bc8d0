/*
 * Sets the Piano Analytics privacy mode when invoked: optIn true selects OPTIN, and false selects
 * EXEMPT rather than an opt-out mode.
 */
package com.lanroren.catalogue.analytics

import io.piano.android.analytics.PianoAnalytics
import io.piano.android.analytics.model.PrivacyMode

internal class SetPrivacyModeAction(private val optIn: Boolean) : () -> Unit {
    override fun invoke() {
        PianoAnalytics.getInstance().privacyModesStorage.apply {
            setCurrentMode(if (optIn) PrivacyMode.OPTIN else PrivacyMode.EXEMPT)
        }
    }
}
