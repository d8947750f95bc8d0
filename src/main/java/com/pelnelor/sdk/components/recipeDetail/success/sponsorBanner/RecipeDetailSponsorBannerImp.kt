/*
 * Default sponsor banner: a row with a pitch text and a "more info" link on the left, the sponsor
 * logo on the right when there is one, and a divider below. Tapping the link passes params.sponsor
 * back through params.openSponsorDetail, so whoever builds the parameters decides what happens
 * next. Coil loads the logo asynchronously from its URL.
 */
package com.pelnelor.sdk.components.recipeDetail.success.sponsorBanner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography

class RecipeDetailSponsorBannerImp : RecipeDetailSponsorBanner {
    @Composable
    override fun Content(params: RecipeDetailSponsorBannerParameters) {
        Column(verticalArrangement = Arrangement.Top) {
            // SpaceBetween pushes the text column to the start and the logo to the end; with no
            // logo, the column sits alone at the start.
            Row(
                modifier = Modifier
                    .background(Color.Transparent)
                    .padding(16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The text column takes 70% of the row's inner width, leaving the rest for the
                // logo; e.g. a 360dp row minus 32dp padding gives about 230dp of text.
                Column(
                    modifier = Modifier.fillMaxWidth(.7f),
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = Localisation.SponsorBanner.sponsorBannerSpeach.localised,
                        style = Typography.body
                    )
                    // Adds a 4dp gap between the pitch text and the link.
                    Spacer(modifier = Modifier.size(4.dp))

                    // Only this text is clickable; the callback receives the same sponsor object
                    // whose logo is shown.
                    Text(
                        text = Localisation.SponsorBanner.sponsorBannerMoreInfo.localised,
                        modifier = Modifier.clickable { params.openSponsorDetail(params.sponsor) },
                        color = Colors.primary,
                        style = Typography.link
                    )
                }
                // The logo is only shown when the sponsor has attributes
                params.sponsor.attributes?.let { attributes ->
                    AsyncImage(
                        model = attributes.logoUrl,
                        modifier = Modifier.heightIn(min = 0.dp, max = 96.dp),
                        contentDescription = null,
                        contentScale = ContentScale.Inside
                    )
                }
            }
            // The divider spans the outer column below the padded row and separates the banner
            // from the content that follows.
            Divider()
        }
    }
}
