/*
 * Draws a 25 dp square checkbox inside a rounded card with a primary border, filled with the
 * primary color and showing a white check mark when checked. It keeps no state: a tap only calls
 * onCheckedChange, so the caller must flip the checked value it passes back in.
 */
package com.pelnelor.kmm_miam_sdk.android.ui.components.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.pelnelor.kmm_miam_sdk.android.theme.Colors

@Composable
fun RoundedCheckbox(checked: Boolean, onCheckedChange: () -> Unit) {
    // Zero elevation leaves only the 1.5 dp border, so the outline shows the same in both states
    // without a shadow.
    Card(
        modifier = Modifier.background(Color.White),
        shape = RoundedCornerShape(6.dp),
        border = BorderStroke(width = 1.5.dp, color = Colors.primary),
        elevation = 0.dp
    ) {
        Box(
            modifier = Modifier
                .size(25.dp)
                .background(if (checked) Colors.primary else Color.White)
                .clickable(onClick = onCheckedChange),
            contentAlignment = Alignment.Center
        ) {
            if (checked) {
                Icon(imageVector = Icons.Default.Check, "", tint = Color.White)
            }
        }
    }
}
