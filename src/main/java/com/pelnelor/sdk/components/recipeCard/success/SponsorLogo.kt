/*
 * Shows a sponsor logo, loaded by Coil, on a white plate with 8 dp rounded corners and an 8 dp
 * outer margin.
 */
package com.pelnelor.sdk.components.recipeCard.success

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

/**
 * The sponsor's logo on a small white plate; a null url leaves the plate empty.
 */
@Composable
fun SponsorLogo(url: String?) {
    // The plate is composed whether or not url is null. Only the image inside depends on it.
    Surface(
        modifier = Modifier.padding(8.dp),
        shape = RoundedCornerShape(8.dp),
        color = Colors.white
    ) {
        // Fit keeps the whole logo visible within a 32 dp height and at most 80 dp width, with a 4
        // dp margin between the logo and the plate's edge.
        AsyncImage(
            model = url,
            contentDescription = "Sponsor logo",
            modifier = Modifier
                .padding(4.dp)
                .height(32.dp)
                .widthIn(max = 80.dp),
            contentScale = ContentScale.Fit
        )
    }
}
