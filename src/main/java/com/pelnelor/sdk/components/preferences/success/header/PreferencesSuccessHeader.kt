/*
 * Declares the replaceable composable that draws the success-screen header.
 */
package com.pelnelor.sdk.components.preferences.success.header

import androidx.compose.runtime.Composable

interface PreferencesSuccessHeader {
    @Composable
    fun Content(params: PreferencesSuccessHeaderParameters)
}
