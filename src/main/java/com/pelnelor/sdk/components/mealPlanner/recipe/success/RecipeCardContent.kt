/*
 * Draws one planned meal as a horizontal card, with the recipe picture on the left and text and
 * actions on the right. All data and callbacks come from MealPlannerRecipeCardSuccessParameters.
 * The whole card calls openDetail, the change link calls changeAction and the bin icon calls
 * deleteAction. The cart icon is laid over the picture only while isAlreadyInBasket is true.
 */
package com.pelnelor.sdk.components.mealPlanner.recipe.success

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Dimension
import com.pelnelor.kmm_miam_sdk.android.theme.Typography
import com.pelnelor.sdk.components.price.formatPrice

/**
 * A planned meal: picture, title and price for the guests; a tap opens the recipe, the link
 * changes it and the bin removes it. A recipe already in the basket shows the cart badge.
 */
@Composable
internal fun RecipeCardContent(params: MealPlannerRecipeCardSuccessParameters) {
    // Half of Dimension.mealPlannerCardHeight, which RecipeCardSearchPageContent uses in full. A
    // 300dp card height, for instance, gives this card 150dp.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(Dimension.mealPlannerCardHeight / 2)
            .clickable(onClick = params.openDetail),
        shape = RoundedCornerShape(Dimension.mRoundedCorner),
        border = BorderStroke(Dimension.borderWidth, Colors.lightgrey)
    ) {
        Row {
            // A Box stacks the cart icon over the picture's top-left corner, the Box's default
            // alignment.
            Box {
                // Fixed 120dp wide and as tall as the card. Crop fills that area without
                // distortion and cuts off what overflows. A null mediaUrl is passed on as it is.
                AsyncImage(
                    model = params.recipe.attributes?.mediaUrl,
                    contentDescription = "Recipe Picture",
                    modifier = Modifier.width(120.dp).fillMaxHeight(),
                    contentScale = ContentScale.Crop
                )
                // The badge is tinted with the primary colour whatever the drawable's own colours
                // are.
                if (params.isAlreadyInBasket) {
                    Image(
                        painter = painterResource(Image.cart),
                        contentDescription = "recipe is in cart icon",
                        modifier = Modifier.padding(8.dp).size(24.dp),
                        colorFilter = ColorFilter.tint(Colors.primary)
                    )
                }
            }
            // weight(1f) gives the text column all the width left after the 120dp picture.
            // SpaceBetween keeps the title at the top and the actions at the bottom.
            Column(
                modifier = Modifier.weight(1f).padding(Dimension.mPadding),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // At most two lines, then an ellipsis, so a long title cannot push the price and
                // actions out of the half-height card.
                Text(
                    text = params.recipe.attributes?.title ?: "",
                    style = Typography.bodyBold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                // Price and guest count on one line. With guest 4 and the localised word
                // "persons", the text reads as the formatted price followed by "(4 persons)".
                Text(
                    text = "${formatPrice(params.price)} (${params.guest} ${Localisation.Counter.persons.localised})",
                    style = Typography.bodySmall,
                    color = Colors.primary
                )
                // The change link and the bin have their own clickable modifiers. Compose gives a
                // tap to the innermost clickable, so tapping them does not also call openDetail.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = Localisation.Budget.myBudgetChangeRecipe.localised,
                        style = Typography.link,
                        modifier = Modifier.clickable(onClick = params.changeAction)
                    )
                    // Tinted with the danger text colour. Its null contentDescription leaves the
                    // icon without a spoken label.
                    Image(
                        painter = painterResource(Image.delete),
                        contentDescription = null,
                        modifier = Modifier.size(30.dp).clickable(onClick = params.deleteAction),
                        colorFilter = ColorFilter.tint(Colors.miamDangerText)
                    )
                }
            }
        }
    }
}
