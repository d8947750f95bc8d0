/*
 * Draws one recipe card for a meal list in Jetpack Compose. The left side has the recipe picture
 * with a guest-count badge. The right side has the title, a delete control, the product count, the
 * total price, the price per guest and a button that opens the recipe. Content reads every value
 * from MyMealRecipeCardSuccessParameters and hands pieces to the internal helper composables
 * below, which keep no state, so the card redraws from whatever parameters the caller passes. The
 * picture, the title and the bottom button all call openRecipeDetail, while delete is wired only
 * to the icon button.
 */
package com.pelnelor.sdk.components.myMeal.myMealRecipeCard.success

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.pelnelor.core.helpers.formatPrice
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Dimension
import com.pelnelor.kmm_miam_sdk.android.theme.Typography

/**
 * Stateless implementation of MyMealRecipeCardSuccess: nothing is remembered between
 * recompositions, so loading, deleting and price values must all come in through params.
 */
class MyMealRecipeCardSuccessImp : MyMealRecipeCardSuccess {

    @Composable
    override fun Content(params: MyMealRecipeCardSuccessParameters) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .border(
                    width = 1.dp,
                    color = Colors.disabledText,
                    shape = RoundedCornerShape(8.dp)
                )
        ) {
            Row(
                modifier = Modifier
                    .padding(8.dp)
            ) {
                // A null attributes object or media URL falls back to an empty string, so
                // AsyncImage is never handed a null model.
                RecipeImage(
                    imageUrl = params.recipe.attributes?.mediaUrl ?: "",
                    guestCount = params.guestCount,
                    onClick = params.openRecipeDetail
                )

                Column(
                    modifier = Modifier.padding(start = 8.dp)
                ) {
                    Row {
                        // The fixed 130dp width plus the two-line limit and ellipsis keep a long
                        // title from pushing the delete button out of the row.
                        Text(
                            text = params.recipe.attributes?.title ?: "",
                            modifier = Modifier
                                .width(130.dp)
                                .clickable { params.openRecipeDetail() },
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = Typography.subtitleBold
                        )

                        // The weighted spacer takes all remaining width in the row, which pins
                        // DeleteButton to the trailing edge whatever the title length.
                        Spacer(modifier = Modifier.weight(1f))

                        // isDeleting is owned by the caller; this card only reflects it by
                        // swapping the icon for a spinner.
                        DeleteButton(
                            deleting = params.isDeleting,
                            delete = params.delete
                        )
                    }

                    // The localised product text is built from the count in params, so singular or
                    // plural wording is left to Localisation.
                    Text(
                        Localisation.MyMeals.products(params.numberOfProductsInRecipe).localised,
                        color = Colors.disabledText,
                        style = Typography.bodySmall
                    )

                    TotalPrice(
                        price = params.totalPrice
                    )

                    // Gets the same totalPrice as TotalPrice and divides it itself, so params
                    // carries no separate per-person figure.
                    PricePerPerson(
                        price = params.totalPrice,
                        guestCount = params.guestCount
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    // The rounded 64dp corner radius is larger than the button height, which gives
                    // the border a pill outline.
                    TextButton(
                        onClick = params.openRecipeDetail,
                        modifier = Modifier
                            .border(2.dp, Colors.primary, RoundedCornerShape(64.dp))
                            .fillMaxWidth()
                    ) {
                        Text(
                            Localisation.MyMeals.viewRecipe.localised,
                            style = Typography.bodyBold,
                            color = Colors.primary
                        )
                    }
                }
            }
        }
    }

    @Composable
    internal fun RecipeImage(
        imageUrl: String,
        guestCount: Int,
        onClick: () -> Unit = {}
    ) {
        // The click sits on the whole Box, so a tap on the guest badge also opens the recipe
        // detail.
        Box(
            modifier = Modifier.clickable { onClick() }
        ) {
            AsyncImage(
                model = imageUrl,
                contentDescription = "Recipe Image",
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .height(Dimension.myMealPictureCardSize)
                    .width(Dimension.myMealPictureCardSize)
                    .clip(RoundedCornerShape(8.dp))
            )

            // Padding is applied before clip and background, so the white rounded background
            // covers only the badge and stays inset 8dp from the picture's bottom-right corner.
            BadgeViewGuest(
                guestCount,
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 8.dp, bottom = 8.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Colors.white)
            )
        }
    }

    @Composable
    internal fun BadgeViewGuest(nbGuest: Int, modifier: Modifier = Modifier) {
        Surface(
            modifier = modifier
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 4.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = nbGuest.toString(),
                    style = Typography.bodyBold
                )
                // size comes before padding, so the icon keeps a 24dp footprint and the 4dp start
                // padding leaves a 20dp-wide area for the painter.
                Icon(
                    painter = painterResource(Image.guests),
                    contentDescription = "guests icon",
                    modifier = Modifier
                        .size(24.dp)
                        .padding(start = 4.dp)
                )
            }
        }
    }

    @Composable
    internal fun DeleteButton(deleting: Boolean, delete: () -> Unit) {
        IconButton(
            onClick = delete
        ) {
            // While deleting, a 16dp progress indicator replaces the 28dp delete image inside the
            // same IconButton.
            if (deleting) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = Colors.boldText
                )
            } else {
                Image(
                    painter = painterResource(Image.delete),
                    contentDescription = "Delete",
                    modifier = Modifier.size(28.dp),
                    colorFilter = ColorFilter.tint(Colors.grey)
                )
            }
        }
    }

    @Composable
    internal fun PricePerPerson(price: Double, guestCount: Int) {
        Text(
            Localisation.MyMeals.perPerson(
                (if (guestCount != 0) price.div(guestCount) else 0.0).formatPrice()
            ).localised,
            style = Typography.bodySmall,
            color = Colors.grey,
            textAlign = TextAlign.Left
        )
    }

    @Composable
    internal fun TotalPrice(price: Double) {
        // The total is shown with formatPrice alone, with no label text, unlike the per-person
        // line, which wraps its value in a localised string.
        Text(
            (price).formatPrice(),
            style = Typography.subtitleBold,
            color = Colors.grey,
            textAlign = TextAlign.Left
        )
    }
}
