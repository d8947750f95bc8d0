/*
 * Draws the loaded state of a recipe card as a bordered, rounded surface of fixed height. An image
 * area stacks two overlay rows on the image: a top row with a sponsor logo or a spacer plus an
 * optional like button, and a bottom row with the title and a guest badge. A footer row below
 * shows price per person beside the cart call-to-action. Every value and both click handlers come
 * from the params passed in, and no state is kept here.
 */
package com.pelnelor.sdk.components.recipeCard.success

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pelnelor.kmm_miam_sdk.android.theme.Colors

class RecipeCardSuccessImp : RecipeCardSuccess {
    @Composable
    override fun Content(params: RecipeCardSuccessParams) {
        // The height is fixed at 300dp, so the image area and the footer row share that space.
        Surface(
            modifier = Modifier.height(300.dp),
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(1.dp, Colors.lightgrey)
        ) {
            Column(verticalArrangement = Arrangement.Top) {
                Box() {
                    // When attributes is null no image is drawn, but both overlay rows below still
                    // render inside the Box.
                    params.recipe.attributes?.let { attributes ->
                        RecipeCardImageView(
                            image = attributes.mediaUrl,
                            onClick = ImageClickHandler(params),
                        )
                    }

                    // Box draws children in order, so this row sits on top of the image, pinned to
                    // its top edge.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.TopStart),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        if (params.isSponsor) {
                            SponsorLogo(params.sponsorLogo)
                        } else {
                            // With no sponsor, the weighted spacer takes the free width so the
                            // like button is pushed to the end; SpaceBetween alone would leave a
                            // single child at the start.
                            Spacer(modifier = Modifier.weight(1f))
                        }
                        // When liking is disabled and there is no sponsor, this row holds only the
                        // spacer.
                        if (params.likeIsEnabled) {
                            RecipeLikeButton(
                                recipeId = params.recipe.id,
                            )
                        }
                    }

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomStart)
                            .padding(all = 12.dp),
                        verticalAlignment = Alignment.Bottom,
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        // weight(1f) gives the title the width left after the badge is measured,
                        // so a long title cannot push the badge out.
                        RecipeCardTitleView(
                            params.recipeTitle,
                            modifier = Modifier.weight(1f)
                        )
                        BadgeViewGuest(guest = params.guest)

                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // The price gets a fixed 70dp, and the call-to-action takes the rest through
                    // its weight.
                    Box(modifier = Modifier.width(70.dp)) {
                        // A missing attributes or price falls back to 0.0, so PricePerPerson is
                        // always given a number.
                        PricePerPerson(pricePerServe = params.recipe.attributes?.price?.pricePerServe ?: 0.0)
                    }
                    Box(
                        modifier = Modifier.weight(1f),
                    ) {
                        // The button shows the in-cart state from params, and its handler is built
                        // from the same params.
                        RecipeCardCTAView(inCart = params.isInCart, onClick = CtaClickHandler(params))
                    }
                }
            }
        }
    }
}
