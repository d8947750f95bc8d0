/*
 * Holds the diet view, defaulting to a new PreferencesDietSectionImp.
 */
package com.pelnelor.sdk.components.preferences.success.dietSection

class PreferencesDietSectionConfig(val view: PreferencesDietSection = PreferencesDietSectionImp())
