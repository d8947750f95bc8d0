/*
 * Shows children in a dialog that does not use the platform default width, so the content sets its
 * own size; dismiss requests are only passed to onDismissRequest for the caller to handle.
 */
package com.pelnelor.kmm_miam_sdk.android.ui.components.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun RoutableDialog(onDismissRequest: () -> Unit, children: @Composable () -> Unit) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        children()
    }
}
