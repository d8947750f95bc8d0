/*
 * Draws a rounded, grey-bordered white pill that holds the bold, localised cancel label, kept as
 * one stored composable lambda.
 */
package com.pelnelor.sdk.components.preferences.success.footer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography

// Rounded "cancel" pill used by the preferences footer.
internal object PreferencesFooterImpLambda {

    /**
     * Kept as a value so it can be passed wherever a composable lambda is expected.
     */
    val instance = @Composable {
        // RoundedCornerShape(50) gives each corner 50 percent of the size, so the outline has
        // fully round ends.
        Box(
            modifier = Modifier
                .border(BorderStroke(1.dp, Color.Gray), RoundedCornerShape(50))
                .background(Colors.white),
            contentAlignment = Alignment.Center
        ) {
            // The padding is on the Row inside the border, so it sets the space between the label
            // and the outline.
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The text comes from the localisation table, and the subtitle style is copied
                // with only the weight changed to bold.
                Text(
                    text = Localisation.Preferences.cancel.localised,
                    color = Color.Black,
                    style = Typography.subtitle.copy(fontWeight = FontWeight.Bold)
                )
            }
        }
    }
}
