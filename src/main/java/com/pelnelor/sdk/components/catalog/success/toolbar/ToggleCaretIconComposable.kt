/*
 * Draws the toggle caret turned upside down and tinted white, with vertical padding that gives it
 * space above and below.
 */
package com.pelnelor.sdk.components.catalog.success.toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.pelnelor.kmm_miam_sdk.android.ressource.Image as RessourceImage
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

@Composable
fun ToggleCaretIconComposable() {
    // The rotation acts on the padded box, and since the padding is the same above and below, only
    // the caret itself visibly flips. A white tint with no background of its own means the caret
    // only shows up on a darker parent.
    Image(
        painter = painterResource(RessourceImage.toggleCaret),
        contentDescription = null,
        Modifier
            .rotate(180f)
            .padding(vertical = 8.dp),
        colorFilter = ColorFilter.tint(Colors.white)
    )
}
