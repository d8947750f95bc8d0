/*
 * Default header layout: a full-width box with a back button pinned to the start edge and a bold
 * title centred across the whole width. Tapping the button runs the caller's previous callback.
 * The title text is read from the localisation entry for the item selector each time this
 * composes.
 */
package com.pelnelor.sdk.components.itemSelector.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Dimension

class ItemSelectorHeaderImp: ItemSelectorHeader {
    @Composable override fun Content(params: ItemSelectorHeaderParameters) {
        // Box overlays its children, so the title's centring is measured against the full header
        // width, not the space left beside the button.
        Box(modifier = Modifier.fillMaxWidth()) {
            IconButton(
                onClick = params.previous,
                modifier = Modifier.size(Dimension.xlButtonHeight)
                    .align(Alignment.CenterStart)
            ) {
                // The shared caret drawable is rotated 180 degrees, reversing its drawn direction,
                // and tinted with the primary colour.
                Image(
                    painter = painterResource(id = Image.toggleCaret),
                    contentDescription = "Previous",
                    modifier = Modifier.rotate(180f),
                    colorFilter = ColorFilter.tint(Colors.primary)
                )
            }

            // fillMaxWidth combined with TextAlign.Center keeps the text centred even when the
            // button occupies the start edge.
            Text(
                text = Localisation.ItemSelector.headerTitle.localised,
                modifier = Modifier.fillMaxWidth()
                    .align(Alignment.Center),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                ),
                textAlign = TextAlign.Center
            )
        }
    }
}
