/*
 * Shows an indeterminate circular spinner, centred in a Box, with no text and no progress value.
 */
package com.pelnelor.kmm_miam_sdk.android.ui.components.states

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun Loading() {
    Box(modifier = Modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
