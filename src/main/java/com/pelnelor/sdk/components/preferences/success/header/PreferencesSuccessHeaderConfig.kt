/*
 * Holds which header view to render, defaulting to the built-in one.
 */
package com.pelnelor.sdk.components.preferences.success.header

class PreferencesSuccessHeaderConfig(
    val view: PreferencesSuccessHeader = PreferencesSuccessHeaderImp(),
)
