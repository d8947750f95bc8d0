/*
 * Draws a sponsor image from a URL and centers a text panel over it, with both wrapped in outer
 * padding.
 */
package com.pelnelor.sdk.components.sponsorDetail.success.sponsorBlock

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

@Composable
fun SponsorImageWithTextBlock(content: String, imageUrl: String, color: String?=null){
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp)
    ) {
        // Box draws later children on top, so this image is the bottom layer under the text panel.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(246.dp),
            contentScale = ContentScale.Crop
        )
        // A non-null color must be a string that parseColor accepts, such as "#RRGGBB", or
        // parseColor throws IllegalArgumentException; null falls back to Colors.white.
        Box(
            modifier = Modifier.background(if (color != null) Color(android.graphics.Color.parseColor(color)) else Colors.white)
                .align(Alignment.Center)
                .padding(8.dp)
        ) {
            // The color only tints the panel, because SponsorTextBlock is called without it and so
            // its default applies.
            SponsorTextBlock(content)
        }
    }

}
