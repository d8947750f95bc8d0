/*
 * Holds the equipment section view, defaulting to the built-in implementation.
 */
package com.pelnelor.sdk.components.preferences.success.equipmentSection

class PreferencesEquipmentSectionConfig(
    val view: PreferencesEquipmentSection = PreferencesEquipmentSectionImp(),
)
