/*
 * Contract for a composable that renders the ingredient preferences section from its parameters.
 */
package com.pelnelor.sdk.components.preferences.success.ingredientSection

import androidx.compose.runtime.Composable

interface PreferencesIngredientSection {
    @Composable
    fun Content(params: PreferencesIngredientSectionParameters)
}
