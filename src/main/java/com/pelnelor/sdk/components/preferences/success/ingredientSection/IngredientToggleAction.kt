/*
 * Click handler for an ingredient chip: invoking it asks the section parameters to toggle the
 * preference keyed by the tag's id.
 */
package com.pelnelor.sdk.components.preferences.success.ingredientSection

import com.pelnelor.core.model.CheckableTag

internal class IngredientToggleAction(
    private val parameters: PreferencesIngredientSectionParameters,
    private val tag: CheckableTag,
) : () -> Unit {

    override fun invoke() {
        parameters.togglePreference(tag.tag.id)
    }
}
