/*
 * Draws one recipe card for the success state: a clickable 160dp picture with a dark gradient, a
 * sponsor logo and like button along its top edge, and a guest badge in its bottom-right corner,
 * followed by the title, the timing and difficulty tags and an action button.
 * RecipeCardLanroren.Content reads every value from RecipeCardSuccessParams and passes single
 * fields to the top-level composables below. Both the picture and the button call
 * params.goToDetail. The guest count comes from a MutableStateFlow collected as Compose state, so
 * the badge redraws whenever that flow gets a new value.
 */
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
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.model.RecipeDifficulty
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography
import kotlinx.coroutines.flow.MutableStateFlow
import tech.pelnelor.franprixui.R
import kotlin.time.Duration

/**
 * Keeps no state of its own, so every redraw depends only on the params it receives.
 */
class RecipeCardLanroren : RecipeCardSuccess {
    @Composable
    override fun Content(params: RecipeCardSuccessParams) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.Transparent)
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The picture and both overlay rows share this box, so the rows are drawn on top
                // of the image and are cut by the same 8dp rounded corners.
                Box(modifier = Modifier.clip(RoundedCornerShape(8.dp))) {
                    // With null attributes no picture is drawn, and the box then takes its height
                    // from the overlay rows alone.
                    params.recipe.attributes?.let {
                        RecipeCardImageView(it.mediaUrl) {
                            params.goToDetail.invoke()
                        }
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.TopStart),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Without a sponsor, the weighted spacer fills the left side so the like
                        // button still sits at the right end.
                        if (params.isSponsor) {
                            SponsorLogo(params.sponsorLogo)
                        } else {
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
                        // The weighted spacer pushes the guest badge to the right, and
                        // Alignment.Bottom keeps it on the image's lower edge.
                        Spacer(modifier = Modifier.weight(1f))
                        BadgeViewGuest(params.guest)
                    }
                }
                // A long title is cut to one line with an ellipsis, so every card keeps the same
                // title height.
                Text(
                    text = params.recipeTitle,
                    style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.W700),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // Null attributes give null times here, and RecipeDifficultyAndTiming then hides
                // both time tags.
                RecipeDifficultyAndTiming(
                    params.recipe.difficulty,
                    params.recipe.attributes?.preparationTime,
                    params.recipe.attributes?.cookingTime
                )
                // This weighted spacer only takes space when the card gets a bounded height. It
                // then absorbs the leftover height so the button sits at the bottom.
                Spacer(modifier = Modifier.weight(1f))
                RecipeCardCTAViewLanroren(params.isInCart) {
                    params.goToDetail.invoke()
                }
            }
        }
    }

}

/**
 * The 100dp wide row with End arrangement keeps the pill against the right edge, whatever the
 * number of digits.
 */
@Composable
fun BadgeViewGuest(numberOfGuests: MutableStateFlow<Int>) {
    val guestsNumber: Int = numberOfGuests.collectAsState().value
    Row(
        modifier = Modifier
            .width(100.dp)
            .padding(8.dp),
        horizontalArrangement = Arrangement.End
    ) {
        // 20.dp times 5 gives a 100dp corner radius, which is larger than the pill's height, so
        // both ends come out fully round.
        Surface(
            shape = RoundedCornerShape(20.dp.times(5)),
            color = Colors.white
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    guestsNumber.toString(),
                    style = Typography.bodyBold.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Black
                    )
                )
                Icon(
                    painter = painterResource(id = Image.miamGuest),
                    contentDescription = "guests icon",
                    modifier = Modifier
                        .size(16.dp)
                        .padding(start = 2.dp)
                )
            }
        }
    }
}

/**
 * Coil loads the URL and crops it to fill a 160dp tall, full-width area. Only the image itself
 * carries the click handler that calls goToDetail.
 */
@Composable
fun RecipeCardImageView(recipePicture: String, goToDetail: () -> Unit){
    Box(modifier = Modifier.height(160.dp).fillMaxWidth()){
        AsyncImage(
            model = recipePicture,
            contentDescription = "Recipe Picture",
            modifier = Modifier.height(160.dp).fillMaxWidth().clickable {
                goToDetail()
            },
            contentScale = ContentScale.Crop
        )
        // This box is declared after the image, so it is drawn over it. endY is in pixels. For
        // example, 160dp at density 3 is 480px, and 480 / 900 is about 0.53, so the bottom edge
        // reaches only about half of full black.
        Box(
            modifier = Modifier
                .height(160.dp)
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(Color.Transparent, Color.Black),
                        startY = 0f,
                        endY = 900f
                    )
                )
        )
    }
}

/**
 * Tags are laid out in a fixed order: preparation, cooking, then difficulty. Only the difficulty
 * tag is always shown.
 */
@Composable
fun RecipeDifficultyAndTiming(
    difficulty: RecipeDifficulty,
    prepTime: Duration?,
    cookTime: Duration?,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tag is hidden for a null duration or one under one whole second: 0s and 500ms both
        // hide it, while 90s shows it.
        if (prepTime != null && prepTime.inWholeSeconds != 0L) {
            // Duration.toString gives Kotlin's compact form, for example 90 seconds shows as "1m
            // 30s".
            Tag(
                Image.miamPreparation,
                prepTime.toString()
            )
        }
        if (cookTime != null && cookTime.inWholeSeconds != 0L) {
            Tag(
                Image.miamCook,
                cookTime.toString()
            )
        }
        // Easy, Medium and Hard each map to their own label. Any other value falls back to the
        // low-difficulty label, so the row always ends with a difficulty tag.
        when (difficulty) {
            RecipeDifficulty.Easy -> Tag(
                Image.miamDifficulty,
                Localisation.Recipe.lowDifficulty.localised
            )
            RecipeDifficulty.Medium -> Tag(
                Image.miamDifficulty,
                Localisation.Recipe.mediumDifficulty.localised
            )
            RecipeDifficulty.Hard -> Tag(
                Image.miamDifficulty,
                Localisation.Recipe.highDifficulty.localised
            )
            else -> {
                Tag(
                    Image.miamDifficulty,
                    Localisation.Recipe.lowDifficulty.localised
                )
            }
        }
    }
}

/**
 * The icon and the label share the text_secondary color resource, through a tint and a text style,
 * so they always match.
 */
@Composable
fun Tag(
    id: Int,
    text: String
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = id),
            contentDescription = id.toString(),
            modifier = Modifier.size(12.dp),
            colorFilter = ColorFilter.tint(colorResource(id = R.color.text_secondary))
        )
        // The explicit fontWeight argument takes precedence over the weight in the style, which
        // sets none.
        Text(
            text = text,
            fontWeight = FontWeight(600),
            style = TextStyle(
                color = colorResource(id = R.color.text_secondary),
                fontSize = 14.sp
            )
        )
    }
}

/**
 * The button has two looks. When the recipe is not in the cart, it has a primary fill with a white
 * "add" label and a plus icon. When it is in the cart, it has a transparent fill with a primary
 * border and a primary "show details" label.
 */
@Composable
fun RecipeCardCTAViewLanroren(
    isInCart: Boolean,
    actionOnClick: () -> Unit,
){
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End
    ) {
        // Clip comes before border and clickable, so the ripple and the border both follow the
        // 32dp rounded shape.
        Surface(
            modifier = Modifier
                .clip(shape = RoundedCornerShape(32.dp))
                .border(
                    BorderStroke(1.dp, if (isInCart) Colors.primary else Color.Transparent),
                    shape = RoundedCornerShape(32.dp)
                )
                .clickable(
                    onClick = actionOnClick
                )
                .fillMaxWidth(),
            elevation = 8.dp
        ) {
            Row(
                modifier = Modifier
                    .background(if(isInCart) Color.Transparent else Colors.primary)
                    .padding(horizontal = 14.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = if (isInCart) Localisation.Recipe.showDetails.localised else Localisation.Recipe.add.localised,
                    color = if(isInCart) Colors.primary else Colors.white,
                    style = Typography.bodySmall.copy(fontWeight = FontWeight(600)),
                )
                // The plus icon is only drawn while the recipe is not in the cart.
                if (!isInCart) {
                    Image(
                        painter = painterResource(id = com.pelnelor.kmm_miam_sdk.android.ressource.Image.plus),
                        contentDescription = "recipe is in cart icon",
                        modifier = Modifier
                            .size(32.dp)
                            .padding(start = 8.dp, top = 2.dp),
                        colorFilter= ColorFilter.tint(
                            Colors.white
                        )
                    )
                } else {
                    // The 32dp spacer matches the icon's 32dp size, so the button keeps the same
                    // height when isInCart changes.
                    Spacer(modifier = Modifier.height(32.dp))
                }
            }
        }
    }
}
