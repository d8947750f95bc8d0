/*
 * Holds the tags to list with their checked state, plus a callback that takes a tag id to toggle.
 */
package com.pelnelor.sdk.components.preferences.success.equipmentSection

import com.pelnelor.core.model.CheckableTag

data class PreferencesEquipmentSectionParameters(
    val equipmentsTag: List<CheckableTag>,
    val togglePreference: (idTag: String) -> Unit
)
