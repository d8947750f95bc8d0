/*
 * A mutable builder whose view can be reassigned before build copies it into a read-only config.
 */
package com.pelnelor.sdk.components.preferences.success.header

class PreferencesSuccessHeaderConfigBuilder {
    var view: PreferencesSuccessHeader = PreferencesSuccessHeaderImp()

    @PublishedApi
    internal fun build(): PreferencesSuccessHeaderConfig {
        return PreferencesSuccessHeaderConfig(
            view = view,
        )
    }
}
