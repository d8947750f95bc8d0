/*
 * Holds the guest-section view, defaulting to the built-in row implementation.
 */
package com.pelnelor.sdk.components.preferences.success.guestSection

class PreferencesGuestSectionConfig(
    val view : PreferencesGuestSection = PreferencesGuestSectionImp()
)
