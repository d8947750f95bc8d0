/*
 * Carries the callback the header calls when close is tapped.
 */
package com.pelnelor.sdk.components.preferences.success.header

data class PreferencesSuccessHeaderParameters(
    val close: () -> Unit
)
