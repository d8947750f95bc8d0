/*
 * Contract for a composable that draws the equipment section from given parameters.
 */
package com.pelnelor.sdk.components.preferences.success.equipmentSection

import androidx.compose.runtime.Composable

interface PreferencesEquipmentSection {
    @Composable
    fun Content(params: PreferencesEquipmentSectionParameters)
}
