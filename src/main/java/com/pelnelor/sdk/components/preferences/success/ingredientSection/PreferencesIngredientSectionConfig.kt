/*
 * Holds the section view to draw, defaulting to the built-in implementation.
 */
package com.pelnelor.sdk.components.preferences.success.ingredientSection

class PreferencesIngredientSectionConfig(
    val view: PreferencesIngredientSection = PreferencesIngredientSectionImp(),
)
