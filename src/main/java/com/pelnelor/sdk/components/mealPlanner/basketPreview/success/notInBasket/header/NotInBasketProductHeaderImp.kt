/*
 * Draws a full-width header row with a one-line title and a caret button. The isExpanded flag sets
 * both the title's weight and the caret's animated angle. Tapping the button only calls toggle, so
 * the caller must flip isExpanded to show the change.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.notInBasket.header

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.ressource.Image

class NotInBasketProductHeaderImp : NotInBasketProductHeader {

    @Composable
    override fun Content(params: NotInBasketProductHeaderParameters) {
        // Animates toward 90 degrees when expanded and back to 0 when collapsed, so the caret
        // turns instead of snapping.
        val rotation by animateFloatAsState(
            targetValue = if (params.isExpanded) 90f else 0f,
            label = "Icon rotation state "
        )

        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weights of 6 and 1 give the title six sevenths of the row width and the button one
            // seventh.
            Text(
                modifier = Modifier.weight(6f),
                text = params.title,
                fontWeight = if (params.isExpanded) FontWeight.Bold else FontWeight.Normal,
                maxLines = 1
            )
            IconButton(
                modifier = Modifier
                    .weight(1f)
                    .rotate(rotation),
                onClick = { params.toggle() }
            ) {
                Image(
                    painter = painterResource(Image.toggleCaret),
                    contentDescription = "open icon",
                    modifier = Modifier,
                )
            }
        }
    }
}
