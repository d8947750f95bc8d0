/*
 * Stacks a sponsor image above its text in a top-aligned column, passing the optional color only
 * to the text block.
 */
package com.pelnelor.sdk.components.sponsorDetail.success.sponsorBlock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

@Composable
fun SponsorImageAndTextBlock(content: String, imageUrl: String, color: String?=null){
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        SponsorImageBlock(imageUrl)
        SponsorTextBlock(content, color)
    }
}
