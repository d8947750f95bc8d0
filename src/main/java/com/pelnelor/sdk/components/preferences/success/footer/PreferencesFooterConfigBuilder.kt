/*
 * Mutable builder where the footer view can be swapped before build puts it into a config.
 */
package com.pelnelor.sdk.components.preferences.success.footer

import kotlin.PublishedApi

class PreferencesFooterConfigBuilder {
    var view: PreferencesFooter = PreferencesFooterImp()

    /**
     * PublishedApi lets public inline builder functions call this internal build.
     */
    @PublishedApi
    internal fun build() = PreferencesFooterConfig(
        view = view)
}
