/*
 * Shows an error message above a Try Again button, both centred horizontally in a Box, and hands
 * each click straight to the caller's onReTry. By default onReTry does nothing, so the button does
 * nothing unless the caller passes a handler.
 */
package com.pelnelor.kmm_miam_sdk.android.ui.components.states

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun Error(message: String = "An error has ocurred",onReTry: () -> Unit = {}) {
    Box(modifier = Modifier, contentAlignment = Alignment.Center) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Callers that omit message get the default text shown here.
            Text(text = message, style = MaterialTheme.typography.h5)
            // A fixed 10 dp gap separates the message from the button.
            Spacer(Modifier.size(10.dp))
            OutlinedButton(
                onClick = onReTry
            ) {
                Text(text = "Try Again", style = MaterialTheme.typography.h6)
            }
        }
    }
}
