/*
 * Renders a Box with no children, so nothing is drawn for this state.
 */
package com.pelnelor.kmm_miam_sdk.android.ui.components.states

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Empty() {
    Box(modifier = Modifier) {
    }
}
