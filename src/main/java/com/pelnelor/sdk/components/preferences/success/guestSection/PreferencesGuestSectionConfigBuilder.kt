/*
 * Mutable builder whose build call passes the chosen view into a config.
 */
package com.pelnelor.sdk.components.preferences.success.guestSection

import kotlin.PublishedApi

class PreferencesGuestSectionConfigBuilder {
    var view : PreferencesGuestSection = PreferencesGuestSectionImp()

    /**
     * PublishedApi lets public inline functions call this internal factory.
     */
    @PublishedApi
    internal fun build() = PreferencesGuestSectionConfig(
        view = view
    )
}
