/*
 * Carries the current guest count, which may be null, and the change callback.
 */
package com.pelnelor.sdk.components.preferences.success.guestSection

data class PreferencesGuestSectionParameters(
    val guests: Int?,
    val guestChanged: (Int) -> Unit,
)
