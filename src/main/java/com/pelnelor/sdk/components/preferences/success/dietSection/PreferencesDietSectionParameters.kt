/*
 * Bundles the diet tags to list with the callback that receives a tapped tag's id.
 */
package com.pelnelor.sdk.components.preferences.success.dietSection

import com.pelnelor.core.model.CheckableTag

data class PreferencesDietSectionParameters(
    val dietsTag: List<CheckableTag>,
    val togglePreference: (String) -> Unit,
)
