/*
 * Draws a small round badge that holds a short label in white bold text on the theme's primary
 * colour.
 */
package com.pelnelor.kmm_miam_sdk.android.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography
import androidx.compose.ui.unit.dp

/**
 * Short text (a step number) centred in a filled primary-colour circle.
 */
@Composable
fun CircleChips(text: String) {
    // clip comes before background so the fill is cut to the circle. The fixed 32dp size does not
    // grow with the text.
    Box(
        modifier = Modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(Colors.primary),
        contentAlignment = Alignment.Center
    ) {
        // bodyBold gives 16sp text on a 20sp line, which fits inside the 32dp circle.
        Text(text = text, color = Color.White, style = Typography.bodyBold)
    }
}
