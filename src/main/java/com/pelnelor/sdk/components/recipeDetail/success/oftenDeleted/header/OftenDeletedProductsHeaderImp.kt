/*
 * Draws a one-line header row whose title weight and caret angle follow the isOpen flag in
 * OftenDeletedProductsHeaderParameters. Tapping the caret only calls toggle, so the caller must
 * flip isOpen and recompose for the header to change.
 */
package com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.header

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

class OftenDeletedProductsHeaderImp: OftenDeletedProductsHeader {
    @Composable
    override fun Content(params: OftenDeletedProductsHeaderParameters) {
        // Animates toward 90 when open and 0 when closed, so the caret turns a quarter turn
        // instead of snapping.
        val state by animateFloatAsState(
            if (params.isOpen) 90f else 0f,
            label = "Icon rotation state "
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Takes six of seven weight shares, about 86 percent of the padded row width, and is
            // bold only while open.
            Text(
                text = params.title,
                modifier = Modifier.weight(6f),
                fontWeight = if (params.isOpen) FontWeight.Bold else FontWeight.Normal,
                maxLines = 1
            )
            // Rotation sits on the button modifier, so the caret inside turns with the animated
            // angle.
            IconButton(
                onClick = { params.toggle() },
                modifier = Modifier
                    .weight(1f)
                    .rotate(state)
            ) {
                Image(
                    painter = painterResource(id = Image.toggleCaret),
                    contentDescription = "open icon",
                    modifier = Modifier
                )
            }
        }
    }
}
