/*
 * Section inputs: tags to display, a toggle callback taking tag ids, and search navigation.
 */
package com.pelnelor.sdk.components.preferences.success.ingredientSection

import com.pelnelor.core.model.CheckableTag

data class PreferencesIngredientSectionParameters(
    val ingredientsTag: List<CheckableTag>,
    val togglePreference: (String) -> Unit,
    val goToSearch: () -> Unit
)
