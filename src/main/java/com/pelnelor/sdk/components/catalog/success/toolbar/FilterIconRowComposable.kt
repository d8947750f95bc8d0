/*
 * Draws the filter icon, tinted with the primary colour, on a white strip with 8 dp padding on
 * every side. It has no click handling and no parameters, so any layout that places it gets the
 * same fixed look.
 */
package com.pelnelor.sdk.components.catalog.success.toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.pelnelor.kmm_miam_sdk.android.ressource.Image as RessourceImage
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

@Composable
fun FilterIconRowComposable() {
    // The background is set before the padding, so the white fill also covers the 8 dp margin
    // around the icon.
    Row(
        Modifier
            .background(Colors.white)
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // The tint replaces the drawable's own colours with the primary colour, and a null content
        // description leaves the icon unnamed for accessibility services.
        Image(
            painter = painterResource(RessourceImage.filter),
            contentDescription = null,
            colorFilter = ColorFilter.tint(Colors.primary)
        )
    }
}
