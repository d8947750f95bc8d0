/*
 * Renders the injected header view of the preferences success state with a close callback.
 */
package com.pelnelor.sdk.components.preferences

import androidx.compose.runtime.Composable

import com.pelnelor.sdk.components.preferences.success.header.PreferencesSuccessHeaderParameters
import com.pelnelor.sdk.di.TemplateDI

class PreferencesHeaderContent(private val preferences: Preferences) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The close action calls resetAndClose, the same call the footer's close callback makes.
        TemplateDI.preferences.success.header.view.Content(
            PreferencesSuccessHeaderParameters(
                close = PreferencesResetAndCloseAction(preferences),
            )
        )
    }
}
