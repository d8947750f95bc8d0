package tech.pelnelor.franprixui.template.recipeCard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnelor.sdk.components.recipeCard.success.RecipeCardSuccess
import com.pelnelor.sdk.components.recipeCard.success.RecipeCardSuccessParams
import com.pelnelor.sdk.components.recipeCard.success.RecipeLikeButton
import com.pelnelor.sdk.components.recipeCard.success.SponsorLogo

class RecipeCardLanroren : RecipeCardSuccess {
    @Composable
    override fun Content(params: RecipeCardSuccessParams) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Transparent)
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Box(modifier = Modifier.clip(RoundedCornerShape(8.dp))) {
                    // With null attributes no image is drawn, and the clipped box holds only the
                    // two overlay rows.
                    params.recipe.attributes?.let {
                        RecipeCardImageView(it.mediaUrl) {
                            params.goToDetail.invoke()
                        }
                    }
                    // Box stacks children, so this row and the next overlay the image rather than
                    // following it.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.TopStart),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        if (params.isSponsor) {
                            SponsorLogo(params.sponsorLogo)
                        } else {
                            // With SpaceBetween, a lone like button would sit at the start; this
                            // weighted spacer pushes it to the top end when there is no sponsor
                            // logo.
                            Spacer(modifier = Modifier.weight(1f))
                        }
                        if (params.likeIsEnabled) {
                            RecipeLikeButton(params.recipe.id)
                        }
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomStart),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        // The weighted spacer keeps the guest badge at the bottom end, since
                        // SpaceBetween alone would place a single child at the start.
                        Spacer(modifier = Modifier.weight(1f))
                        BadgeViewGuest(params.guest)
                    }
                }
                Text(
                    text = params.recipeTitle,
                    style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.W700),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // Both times are null when attributes are null.
                RecipeDifficultyAndTiming(
                    params.recipe.difficulty,
                    params.recipe.attributes?.preparationTime,
                    params.recipe.attributes?.cookingTime
                )
                // Takes the column's leftover height so the CTA stays at the bottom of whatever
                // height the card is given.
                Spacer(modifier = Modifier.weight(1f))
                // The CTA and the image tap both open the detail view.
                RecipeCardCTAViewLanroren(params.isInCart) {
                    params.goToDetail.invoke()
                }
            }
        }
    }

}
