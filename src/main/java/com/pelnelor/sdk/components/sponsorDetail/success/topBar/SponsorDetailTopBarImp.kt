/*
 * Draws a full-width bar with a back button at the start edge and, when a logo url is given, the
 * logo in the centre. Both children sit in one Box and are aligned independently.
 */
package com.pelnelor.sdk.components.sponsorDetail.success.topBar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Dimension

/**
 * A back button at the start and the sponsor's logo centred.
 */
class SponsorDetailTopBarImp : SponsorDetailTopBar {
    @Composable
    override fun Content(params: SponsorDetailTopBarParameters) {
        Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            // A tap calls params.goBack directly. The button is a square of side
            // Dimension.xlButtonHeight.
            IconButton(
                onClick = params.goBack,
                modifier = Modifier.size(Dimension.xlButtonHeight).align(Alignment.CenterStart)
            ) {
                // The caret drawable is rotated by 180 degrees and tinted primary, whatever its
                // own colour.
                Image(
                    painter = painterResource(id = Image.toggleCaret),
                    contentDescription = "Previous",
                    modifier = Modifier.rotate(180f),
                    colorFilter = ColorFilter.tint(Colors.primary)
                )
            }
            // With a null logo nothing is drawn in the centre and the bar is only as tall as the
            // button. A logo is 40 dp tall, so the bar takes the greater of the two heights.
            params.sponsorLogo?.let { logo ->
                AsyncImage(
                    model = logo,
                    contentDescription = "Sponsor logo",
                    modifier = Modifier.height(40.dp).align(Alignment.Center),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}
