/*
 * Draws a full-width grey rounded card for one ingredient. The card has a header row showing the
 * name and a quantity computed for the current guest count, then a localised notice and a text
 * button that calls params.chooseProduct. Content reads its values from ProductIgnoreParameters
 * and subscribes to the guestsCount state flow. It then hands plain values to the private
 * ProductHeader, so a new guest count recomposes the card and recomputes the displayed quantity.
 */
package com.pelnelor.sdk.components.recipeDetail.success.product.ignore

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.viewModels.quantityFormatter.QuantityFormatter
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

class ProductIgnoreImp : ProductIgnore {
    /**
     * Header row with the name on the left and the quantity on the right, pushed to opposite edges
     * by SpaceBetween.
     */
    @Composable
    private fun ProductHeader(
        ingredientName: String,
        ingredientQuantity: String,
        ingredientUnit: String,
        guestsCount: Int,
        defaultGuests: Int
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // replaceFirstChar titlecases only the first character, so "tomato sauce" shows as
            // "Tomato sauce", and an empty name stays empty.
            Text(
                text =
                ingredientName.replaceFirstChar { char -> char.titlecaseChar() },
                style =
                TextStyle(
                    color = Colors.boldText,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(900),
                    lineHeight = 24.sp,
                )
            )

            // realQuantities gets the raw quantity string with the current and default guest
            // counts, and readableFloatNumber formats its result together with the unit.
            Text(
                text =
                QuantityFormatter.default.readableFloatNumber(
                    QuantityFormatter.default.realQuantities(
                        ingredientQuantity,
                        guestsCount,
                        defaultGuests,
                    ),
                    ingredientUnit,
                ),
                textAlign = TextAlign.Center,
                style =
                TextStyle(
                    color = Colors.boldText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    lineHeight = 21.sp,
                )
            )
        }
    }

    @Composable
    override fun Content(params: ProductIgnoreParameters) {
        val defaultRecipeGuest = params.defaultRecipeGuest
        // collectAsState subscribes this composition to guestsCount, so each new value recomposes
        // the card and refreshes the header quantity.
        val guestsCount = params.guestsCount.collectAsState().value
        val ingredientName = params.ingredientName
        val ingredientQuantity = params.ingredientQuantity
        val ingredientUnit = params.ingredientUnit
        // Border and background use the same 8dp shape so the fill matches the outline; clip comes
        // after them in the chain, so it affects only the content drawn inside.
        Box(
            modifier = Modifier.fillMaxWidth()
                .padding(16.dp)
                .border(1.dp, Colors.lightgrey, RoundedCornerShape(8.dp))
                .background(Colors.lightgrey, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                // Arguments are positional and both counts are Int, so guestsCount must stay
                // before defaultRecipeGuest; a swap would still compile.
                ProductHeader(ingredientName, ingredientQuantity, ingredientUnit, guestsCount, defaultRecipeGuest)
                Column(
                    modifier = Modifier.fillMaxWidth().padding(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Text(
                        Localisation.Ingredient.willNotBeAdded.localised,
                        style = TextStyle(color = Colors.grey, fontSize = 14.sp)
                    )
                    // The lambda defers the call until the button is clicked, and the card does
                    // nothing else on click.
                    TextButton(onClick = { params.chooseProduct() }) {
                        Text(
                            text = Localisation.Ingredient.chooseProduct.localised,
                            style =
                            TextStyle(
                                color = Colors.primary,
                                fontSize = 14.sp,
                                fontWeight = FontWeight(700),
                                lineHeight = 16.sp,
                            )
                        )
                    }
                }
            }
        }
    }
}
