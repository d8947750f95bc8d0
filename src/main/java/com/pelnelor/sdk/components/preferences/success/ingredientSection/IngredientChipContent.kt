/*
 * Draws one ingredient tag as a pill-shaped chip whose border, fill, text colour and trailing
 * check icon all follow the tag's checked state. It is a composable function object: build it with
 * a CheckableTag and invoke it inside composition. It keeps no state of its own, and every visual
 * choice reads tag.isChecked when it composes.
 */
package com.pelnelor.sdk.components.preferences.success.ingredientSection

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelnelor.core.model.CheckableTag
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

internal class IngredientChipContent(
    private val tag: CheckableTag
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // RoundedCornerShape(50) is a percentage, so each corner radius is half the chip height,
        // which gives a pill; the clip sits before background so the fill stays inside those
        // rounded corners.
        Box(
            modifier = Modifier
                .border(
                    BorderStroke(
                        width = 1.dp,
                        color = if (tag.isChecked) Colors.primary else Color.Gray
                    ),
                    RoundedCornerShape(50)
                )
                .clip(RoundedCornerShape(50))
                .background(
                    if (tag.isChecked) Colors.primary else Colors.white
                )
        ) {
            Row(
                modifier = Modifier.padding(
                    horizontal = 8.dp,
                    vertical = 11.dp
                ),
                horizontalArrangement = Arrangement.Start
            ) {
                // The label appears only when both attributes and name are non-null; otherwise the
                // chip holds just its padding, plus the check icon when checked.
                tag.tag.attributes?.name?.let {
                    Text(
                        it,
                        color = if (tag.isChecked) Colors.white else Color.Gray
                    )
                }
                // A checked chip adds a 4dp gap and an 18dp check icon tinted white, so it
                // contrasts with the primary fill; the icon is decorative, so it has no content
                // description.
                if (tag.isChecked) {
                    Spacer(Modifier.width(4.dp))
                    Image(
                        painter = painterResource(Image.check),
                        contentDescription = null,
                        modifier = Modifier
                            .size(18.dp),
                        colorFilter = ColorFilter.tint(Colors.white)
                    )
                }
            }
        }
    }
}
