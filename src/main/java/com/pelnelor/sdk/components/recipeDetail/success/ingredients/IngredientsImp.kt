/*
 * Renders a recipe's ingredient list as a localised count heading above a grid of cells, three per
 * row. Content splits the ingredients into consecutive groups of three and draws each group as a
 * row of equal-weight cells, so a short last row keeps the same column widths. Each cell is drawn
 * by Ingredient, which shows a picture (remote or bundled fallback), a capitalised name and a
 * quantity scaled between the recipe's default guest count and the current one. All data comes
 * from IngredientsParameters; no state is kept between calls.
 */
package com.pelnelor.sdk.components.recipeDetail.success.ingredients

import androidx.compose.foundation.Image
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.model.Ingredient
import com.pelnelor.core.viewModels.quantityFormatter.QuantityFormatter
import com.pelnelor.kmm_miam_sdk.android.ressource.Image as Img
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography

import java.util.Locale

import kotlin.math.ceil

class IngredientsImp : Ingredients {
    @Composable
    override fun Content(
        params: IngredientsParameters
    ) {
        Column(
            modifier = Modifier.padding(vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The heading count is the full list size, taken before any grouping.
            Text(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                text = Localisation.Recipe.numberOfIngredients(params.ingredients.size).localised,
                style = Typography.subtitleBold.copy(textAlign = TextAlign.Start),
                color = Colors.black
            )
            // The group key is ceil((index + 1) / 3), so indexes 0..2 map to 1.0, 3..5 to 2.0, and
            // so on; seven ingredients give rows of 3, 3 and 1. groupBy keeps keys in first-seen
            // order, so rows follow list order.
            params.ingredients.groupBy { ceil(params.ingredients.indexOf(it).plus(1).toDouble().div(3)) }
                .values.toList().forEach { ingredients ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 16.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly
                    ) {
                        // Each cell gets weight 1f, so a full row splits its width into three
                        // equal parts.
                        ingredients.forEach { ingredient ->
                            Box(
                                modifier = Modifier.weight(1f),
                                contentAlignment = Alignment.Center
                            ) {
                                Ingredient(
                                    ingredient = ingredient,
                                    guestsCount = params.guestsCount,
                                    defaultRecipeGuest = params.defaultRecipeGuest
                                )
                            }
                        }
                        // Pads a short row with weighted spacers so its cells stay one third wide:
                        // one ingredient gives 3 - 1 = 2 spacers, and a full row gives the empty
                        // range 0 downTo 1, so no spacers.
                        for (i in 3 - ingredients.size downTo 1) {
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }

                }

        }
    }

    /**
     * Draws one grid cell: a bordered rounded picture, the name below it, then the scaled
     * quantity.
     */
    @Composable
    fun Ingredient(
        ingredient: Ingredient,
        guestsCount: Int,
        defaultRecipeGuest: Int
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Surface(
                shape = RoundedCornerShape(32.dp),
                elevation = 0.dp,
                border = BorderStroke(width = 1.dp, color = Colors.lightgrey)
            ) {


                // A null attributes object, a null URL or an empty URL all lead to the bundled
                // default picture instead of a network load.
                if (!ingredient.attributes?.pictureUrl.isNullOrEmpty()) {

                    AsyncImage(
                        model = ingredient.attributes?.pictureUrl,
                        modifier = Modifier
                            .height(56.dp)
                            .width(56.dp)
                            .padding(4.dp),
                        contentScale = ContentScale.Crop,
                        contentDescription = "icon ingredient"
                    )

                } else {

                    Image(
                        painter = painterResource(Img.miamDefaultIngredient),
                        modifier = Modifier
                            .height(56.dp)
                            .width(56.dp)
                            .padding(4.dp),
                        contentScale = ContentScale.Crop,
                        contentDescription = "icon ingredient"
                    )

                }


            }

            //Ingredient Name
            var name = ingredient.attributes?.name ?: ""
            // The guard is needed because name[0] would throw on an empty string; a missing name
            // stays empty and renders as a blank line.
            if (name.isNotEmpty()) {
                // Only a lowercase first character is changed, for example "flour" becomes
                // "Flour"; the rest is kept. Locale.ROOT makes the result independent of the
                // device language.
                name = name[0].let { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() } + name.substring(
                    1
                )
            }

            Text(
                text = name,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Colors.boldText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W900,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp
                ),

                )

            //Ingredient Quantity
            val quantity = QuantityFormatter.default.realQuantities(
                quantity = ingredient.attributes?.quantity ?: "1",
                currentGuestCount = guestsCount,
                defaultGuestCount = defaultRecipeGuest
            )

            // The quantity shown comes from realQuantities above. It uses "1" when attributes or
            // quantity is missing and is computed from the current and default guest counts. The
            // unit may be null and is passed through as it is.
            Text(
                text = QuantityFormatter.default.readableFloatNumber(
                    quantity = quantity,
                    unit = ingredient.attributes?.unit
                ),
                textAlign = TextAlign.Center
            )
        }
    }
}
