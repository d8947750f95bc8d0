/*
 * Declares a replaceable composable footer drawn from the footer parameters it is given.
 */
package com.pelnelor.sdk.components.preferences.success.footer

import androidx.compose.runtime.Composable

interface PreferencesFooter {
    @Composable
    fun Content(parameters: PreferencesFooterParameters)
}
