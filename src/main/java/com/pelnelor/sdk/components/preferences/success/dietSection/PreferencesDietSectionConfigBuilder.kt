/*
 * Lets callers swap the diet view; build wraps whichever view is set into the config.
 */
package com.pelnelor.sdk.components.preferences.success.dietSection

class PreferencesDietSectionConfigBuilder {

    var view: PreferencesDietSection = PreferencesDietSectionImp()

    @PublishedApi
    internal fun build(): PreferencesDietSectionConfig = PreferencesDietSectionConfig(view = view)
}
