/*
 * Gathers the success-screen settings through a DSL and turns them into one
 * PreferencesSuccessConfig. Each section is a public var paired with a function of the same name.
 * That function runs its lambda on a new sub-builder, builds the result and stores it in the var.
 * build then copies every var into the config, so the config holds whatever was written last.
 */
package com.pelnelor.sdk.components.preferences.success

import com.pelnelor.sdk.components.baseComponent.counter.CounterConfig
import com.pelnelor.sdk.components.baseComponent.counter.CounterConfigBuilder
import com.pelnelor.sdk.components.preferences.success.dietSection.PreferencesDietSectionConfig
import com.pelnelor.sdk.components.preferences.success.dietSection.PreferencesDietSectionConfigBuilder
import com.pelnelor.sdk.components.preferences.success.equipmentSection.PreferencesEquipmentSectionConfig
import com.pelnelor.sdk.components.preferences.success.equipmentSection.PreferencesEquipmentSectionConfigBuilder
import com.pelnelor.sdk.components.preferences.success.footer.PreferencesFooterConfig
import com.pelnelor.sdk.components.preferences.success.footer.PreferencesFooterConfigBuilder
import com.pelnelor.sdk.components.preferences.success.guestSection.PreferencesGuestSectionConfig
import com.pelnelor.sdk.components.preferences.success.guestSection.PreferencesGuestSectionConfigBuilder
import com.pelnelor.sdk.components.preferences.success.header.PreferencesSuccessHeaderConfig
import com.pelnelor.sdk.components.preferences.success.header.PreferencesSuccessHeaderConfigBuilder
import com.pelnelor.sdk.components.preferences.success.ingredientSection.PreferencesIngredientSectionConfig
import com.pelnelor.sdk.components.preferences.success.ingredientSection.PreferencesIngredientSectionConfigBuilder

class PreferencesSuccessConfigBuilder {
    var header: PreferencesSuccessHeaderConfig = PreferencesSuccessHeaderConfig()

    /**
     * Each call starts from a fresh builder, so calling header twice replaces the first result
     * instead of merging into it. Assigning header directly has the same last-write-wins effect.
     */
    fun header(init: PreferencesSuccessHeaderConfigBuilder.() -> Unit) {
        header = PreferencesSuccessHeaderConfigBuilder().apply(init).build()
    }

    var guestSection: PreferencesGuestSectionConfig = PreferencesGuestSectionConfig()

    fun guestSection(init: PreferencesGuestSectionConfigBuilder.() -> Unit) {
        guestSection = PreferencesGuestSectionConfigBuilder().apply(init).build()
    }

    var dietSection: PreferencesDietSectionConfig = PreferencesDietSectionConfig()

    fun dietSection(init: PreferencesDietSectionConfigBuilder.() -> Unit) {
        dietSection = PreferencesDietSectionConfigBuilder().apply(init).build()
    }

    var ingredientSection: PreferencesIngredientSectionConfig = PreferencesIngredientSectionConfig()

    fun ingredientSection(init: PreferencesIngredientSectionConfigBuilder.() -> Unit) {
        ingredientSection = PreferencesIngredientSectionConfigBuilder().apply(init).build()
    }

    var equipmentSection: PreferencesEquipmentSectionConfig = PreferencesEquipmentSectionConfig()

    fun equipmentSection(init: PreferencesEquipmentSectionConfigBuilder.() -> Unit) {
        equipmentSection = PreferencesEquipmentSectionConfigBuilder().apply(init).build()
    }

    var footer: PreferencesFooterConfig = PreferencesFooterConfig()

    fun footer(init: PreferencesFooterConfigBuilder.() -> Unit) {
        footer = PreferencesFooterConfigBuilder().apply(init).build()
    }

    /**
     * Unlike the sections, counter has no default config. It stays null until counter(...) runs or
     * a value is assigned, and build passes that null through.
     */
    var counter: CounterConfig? = null

    fun counter(init: CounterConfigBuilder.() -> Unit) {
        counter = CounterConfigBuilder().apply(init).build()
    }

    @PublishedApi
    internal fun build(): PreferencesSuccessConfig = PreferencesSuccessConfig(
        header = header,
        guestSection = guestSection,
        dietSection = dietSection,
        ingredientSection = ingredientSection,
        equipmentSection = equipmentSection,
        footer = footer,
        counter = counter
    )
}
