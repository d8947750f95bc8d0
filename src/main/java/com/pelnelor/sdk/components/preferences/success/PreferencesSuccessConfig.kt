/*
 * Holds the settings for the preferences success screen: one config each for the header, the
 * guest, diet, ingredient and equipment sections, and the footer, plus an optional counter config.
 */
package com.pelnelor.sdk.components.preferences.success

import com.pelnelor.sdk.components.baseComponent.counter.CounterConfig
import com.pelnelor.sdk.components.preferences.success.dietSection.PreferencesDietSectionConfig
import com.pelnelor.sdk.components.preferences.success.equipmentSection.PreferencesEquipmentSectionConfig
import com.pelnelor.sdk.components.preferences.success.footer.PreferencesFooterConfig
import com.pelnelor.sdk.components.preferences.success.guestSection.PreferencesGuestSectionConfig
import com.pelnelor.sdk.components.preferences.success.header.PreferencesSuccessHeaderConfig
import com.pelnelor.sdk.components.preferences.success.ingredientSection.PreferencesIngredientSectionConfig

/**
 * Every section defaults to a newly built config, so callers set only what they change; counter
 * alone is nullable and stays null unless it is given.
 */
class PreferencesSuccessConfig(
    val header: PreferencesSuccessHeaderConfig = PreferencesSuccessHeaderConfig(),
    val guestSection: PreferencesGuestSectionConfig = PreferencesGuestSectionConfig(),
    val dietSection: PreferencesDietSectionConfig = PreferencesDietSectionConfig(),
    val ingredientSection: PreferencesIngredientSectionConfig = PreferencesIngredientSectionConfig(),
    val equipmentSection: PreferencesEquipmentSectionConfig = PreferencesEquipmentSectionConfig(),
    val footer: PreferencesFooterConfig = PreferencesFooterConfig(),
    val counter: CounterConfig? = null,
)
