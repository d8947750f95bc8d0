/*
 * Draws the guests icon in primary colour on a white padded box that CircleSurfaceBadgeComposable
 * wraps into a round badge.
 */
package com.pelnelor.sdk.components.catalog.success.toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.pelnelor.kmm_miam_sdk.android.ressource.Image as RessourceImage
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

@Composable
fun GuestsIconComposable() {
    // The background comes before the padding, so the white area is the icon plus 8 dp on each
    // side; a 24 dp icon, for example, gives a 40 dp square before the circle clips it.
    Box(
        Modifier
            .background(Colors.white)
            .padding(8.dp)
    ) {
        // The primary tint overrides the drawable's colours, and a null description leaves the
        // icon unlabelled.
        Image(
            painter = painterResource(RessourceImage.guests),
            contentDescription = null,
            colorFilter = ColorFilter.tint(Colors.primary)
        )
    }
}
