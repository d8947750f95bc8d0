/*
 * Draws a footer bar with two actions side by side: a bold cancel label and a pill-shaped button
 * that states how many recipes were found. The composable keeps no state of its own. Everything it
 * shows or triggers comes from the PreferencesFooterParameters passed in. A tap on either action
 * only calls back to the caller through closePref or applyPref, so the caller decides what closing
 * or applying means. The count is read on each recomposition, so the label follows recipesFound.
 */
package com.pelnelor.sdk.components.preferences.success.footer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography
import com.pelnelor.kmm_miam_sdk.android.ui.components.common.Clickable

class PreferencesFooterImp: PreferencesFooter {

    @Composable
    override fun Content(params: PreferencesFooterParameters) {

        // Only the two top corners get the 40dp radius, and the bottom corners stay square;
        // SpaceEvenly leaves equal gaps before, between and after the two actions.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .background(
                    Colors.white,
                    RoundedCornerShape(
                        topStart = 40.dp,
                        topEnd = 40.dp
                    )
                ),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Cancel is plain text with no background, and tapping it invokes closePref.
            Clickable(onClick = { params.closePref() }) {
                Row {
                    Text(
                        text = Localisation.Preferences.cancel.localised,
                        color = Colors.black,
                        style = Typography.subtitle.copy(fontWeight = FontWeight.Bold)
                    )
                }
            }
            Clickable(onClick = { params.applyPref() }) {
                // RoundedCornerShape(50) means 50 percent of the size, so the ends are fully
                // rounded into a pill, and clip keeps the background inside that shape.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(50))
                        .background(Colors.primary)
                        .border(
                            BorderStroke(1.dp, Colors.primary), RoundedCornerShape(50)
                        )
                ) {
                    Row(
                        modifier = Modifier.padding(
                            horizontal = 16.dp,
                            vertical = 8.dp
                        ),
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // The label is built from recipesFound, such as 0 or 12, through the
                        // localised showResults text.
                        Text(
                            text = Localisation.Catalog.showResults(params.recipesFound).localised,
                            color = Colors.white,
                            style = Typography.subtitle.copy(fontWeight = FontWeight.Bold)
                        )
                    }
                }
            }
        }
    }
}
