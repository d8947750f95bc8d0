/*
 * Holds the recipe count and the two tap callbacks the footer needs.
 */
package com.pelnelor.sdk.components.preferences.success.footer

data class PreferencesFooterParameters(
    val recipesFound: Int,
    val closePref: () -> Unit,
    val applyPref: () -> Unit
)
