/*
 * Mutable builder where callers may reassign view, and build() then copies the current view into a
 * read-only config.
 */
package com.pelnelor.sdk.components.preferences.success.ingredientSection

class PreferencesIngredientSectionConfigBuilder {
    var view: PreferencesIngredientSection = PreferencesIngredientSectionImp()

    @PublishedApi
    internal fun build(): PreferencesIngredientSectionConfig {
        return PreferencesIngredientSectionConfig(view)
    }
}
