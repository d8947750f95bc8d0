/*
 * Draws the search icon in primary colour on a white padded box that CircleSurfaceComposable wraps
 * into a round button-like shape.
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
fun SearchIconToolbarComposable() {
    // Because the white background is applied before the padding, it fills the 8 dp margin too, so
    // the circle around it shows white right up to its edge.
    Box(
        Modifier
            .background(Colors.white)
            .padding(8.dp)
    ) {
        // The primary tint overrides the drawable's colours, and a null description leaves the
        // icon unlabelled.
        Image(
            painter = painterResource(RessourceImage.search),
            contentDescription = null,
            colorFilter = ColorFilter.tint(Colors.primary)
        )
    }
}
