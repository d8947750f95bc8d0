/*
 * Holds the footer view, using PreferencesFooterImp unless another one is passed.
 */
package com.pelnelor.sdk.components.preferences.success.footer

class PreferencesFooterConfig(
    val view: PreferencesFooter = PreferencesFooterImp()
)
