/*
 * Loads a sponsor image from a URL with Coil's AsyncImage and crops it to fill a full-width,
 * fixed-height slot, with no content description.
 */
package com.pelnelor.sdk.components.sponsorDetail.success.sponsorBlock

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

@Composable
fun SponsorImageBlock(imageUrl: String){
    // Height is set before padding, so the padding falls inside the 246dp: the image fills full
    // width minus 32dp by 230dp.
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .height(246.dp)
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp),
        contentScale = ContentScale.Crop
    )
}
