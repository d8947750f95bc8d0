/*
 * Mutable builder whose view, if reassigned before build, is passed into the new config.
 */
package com.pelnelor.sdk.components.preferences.success.equipmentSection

import kotlin.PublishedApi

class PreferencesEquipmentSectionConfigBuilder {
    var view: PreferencesEquipmentSection = PreferencesEquipmentSectionImp()

    @PublishedApi
    internal fun build() = PreferencesEquipmentSectionConfig(
        view = view
    )
}
