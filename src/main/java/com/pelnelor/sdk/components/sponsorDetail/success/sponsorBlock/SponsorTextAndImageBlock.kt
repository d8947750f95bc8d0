/*
 * Places the sponsor text, with its optional color, above the image in a top-aligned column, the
 * reverse order of SponsorImageAndTextBlock.
 */
package com.pelnelor.sdk.components.sponsorDetail.success.sponsorBlock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

@Composable
fun SponsorTextAndImageBlock(content: String, imageUrl: String, color: String?=null){
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
            SponsorTextBlock(content, color)
            SponsorImageBlock(imageUrl)
    }
}
