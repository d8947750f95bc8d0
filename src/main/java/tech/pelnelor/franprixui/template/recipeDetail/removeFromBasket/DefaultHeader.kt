/*
 * Draws a one-line expandable header with a title and a caret button. The title turns bold and the
 * caret rotates while the header is open. Clicking the button only calls toggle, so the caller
 * owns isOpen and must flip it for the header to change.
 */
package tech.pelnelor.franprixui.template.recipeDetail.removeFromBasket

import androidx.compose.animation.core.animateFloatAsState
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun DefaultHeader(isOpen: Boolean, title: String, toggle: () -> Unit) {
    // Animates between 0 and 90 degrees, so a change of isOpen turns the caret a quarter turn
    // instead of snapping.
    val rotation by animateFloatAsState(
        targetValue = if (isOpen) 90f else 0f,
        label = "Icon rotation state ",
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With weights 6 and 1, the title gets six sevenths of the row width left after the start
        // padding.
        Text(
            modifier = Modifier.weight(weight = 6f),
            text = title,
            fontWeight = if (isOpen) FontWeight.Bold else FontWeight.Normal,
            maxLines = 1,
        )
        IconButton(
            onClick = toggle,
            modifier = Modifier
                .weight(weight = 1f)
                .rotate(degrees = rotation),
        ) {
            ProductRemoveFromBasketToggleCaretIcon()
        }
    }
}
