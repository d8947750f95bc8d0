/*
 * Contract for a composable that draws the guest-count row of preferences.
 */
package com.pelnelor.sdk.components.preferences.success.guestSection

import androidx.compose.runtime.Composable

interface PreferencesGuestSection {
    @Composable
    fun Content(
        parameters: PreferencesGuestSectionParameters
    )
}
