/*
 * Composable contract that draws the diet section from its parameters.
 */
package com.pelnelor.sdk.components.preferences.success.dietSection

import androidx.compose.runtime.Composable

interface PreferencesDietSection {
    @Composable
    fun Content(parameters: PreferencesDietSectionParameters)
}
