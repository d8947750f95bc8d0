/*
 * Draws a delete icon tinted with the danger colour, pushed to the right edge and centred
 * vertically within the space its parent gives. It takes no parameters, holds no state and has no
 * click handling of its own, so the same icon appears every time.
 */
package com.pelnelor.sdk.components.mealPlanner.recipe.success

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

@Composable
private fun DeleteIconButtonContent() {
    // fillMaxSize with Arrangement.End keeps the single icon against the right edge of the
    // parent's bounds.
    Row(
        modifier = Modifier
            .fillMaxSize(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription lets accessibility services skip the icon; the tint recolours
        // it at 30 dp.
        Image(
            painter = painterResource(Image.delete),
            contentDescription = null,
            modifier = Modifier.size(30.dp),
            colorFilter = ColorFilter.tint(Colors.miamDangerText)
        )
    }
}
