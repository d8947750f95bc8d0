/*
 * Renders a grey card for an ingredient that will not be added: a header with the capitalised name
 * and a quantity recomputed for the current guest count, then a notice and a button. Content
 * passes the name, quantity, unit, guest-count flow and default guest count from
 * OftenDeletedProductParameters to ProductHeader. ProductHeader collects that flow, so the
 * quantity text follows guest-count changes. The button only forwards the tap to the chooseProduct
 * callback, and the component keeps no state of its own.
 */
package com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.oftenDeletedProduct

import androidx.compose.foundation.Image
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.viewModels.quantityFormatter.QuantityFormatter
import com.pelnelor.kmm_miam_sdk.android.R
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Stateless implementation of OftenDeletedProduct; every value shown comes from the parameters
 * passed to Content.
 */
class OftenDeletedProductImp : OftenDeletedProduct {
    @Composable
    private fun ProductHeader(
        ingredientName: String,
        ingredientQuantity: String,
        ingredientUnit: String,
        guestsCount: MutableStateFlow<Int>,
        defaultRecipeGuest: Int
    ) {
        // Collecting the flow as state makes this composable recompose each time guestsCount
        // emits, so the quantity below is recomputed with the new guest count.
        val guestsCountState = guestsCount.collectAsState()
        // The name sits at the start and the quantity at the end. The quantity text passes the raw
        // quantity string and both guest counts to realQuantities, then formats that result with
        // the unit through readableFloatNumber.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {

            // Ingredient name
            Text(
                text =
                if (ingredientName.isNotEmpty()) {
                    // Only the first character is title-cased and the rest is kept as is, so
                    // "tomato sauce" becomes "Tomato sauce".
                    ingredientName[0].titlecaseChar() + ingredientName.substring(
                        1
                    )
                } else {
                    // The empty check is needed because indexing [0] on an empty string would
                    // throw.
                    ingredientName
                },
                style = TextStyle(
                    color = Colors.boldText,
                    fontSize = 16.sp, fontWeight = FontWeight(900), lineHeight = 24.sp
                ),
            )

            // Ingredient quantity
            Text(
                text = QuantityFormatter.default.readableFloatNumber(
                    QuantityFormatter.default.realQuantities(
                        currentGuestCount = guestsCountState.value,
                        defaultGuestCount = defaultRecipeGuest,
                        quantity = ingredientQuantity
                    ),
                    unit = ingredientUnit
                ),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 14.sp,
                    color = Colors.boldText,
                    fontWeight = FontWeight(500),
                    lineHeight = 21.sp
                ),
            )
        }
    }

    /**
     * Builds the card from params; the guest count is not read here but left to ProductHeader.
     */
    @Composable
    override fun Content(params: OftenDeletedProductParameters) {
        // Padding comes before the border in the chain, so the 16dp margin lies outside the grey
        // bordered area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .border(1.dp, Colors.lightgrey, RoundedCornerShape(8.dp))
                .background(Colors.lightgrey)
                .clip(RoundedCornerShape(8.dp))
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                ProductHeader(
                    ingredientName = params.ingredientName,
                    ingredientQuantity = params.ingredientQuantity,
                    ingredientUnit = params.ingredientUnit,
                    guestsCount = params.guestsCount,
                    defaultRecipeGuest = params.defaultRecipeGuest
                )
                // Centres the notice and the button horizontally with 12dp between them.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // The notice text is read from Localisation rather than hard-coded.
                    Text(
                        text = Localisation.Ingredient.willNotBeAdded.localised,
                        style = TextStyle(
                            color = Colors.grey,
                            fontSize = 14.sp
                        )
                    )
                    // Tapping runs params.chooseProduct, so what follows is decided by whoever
                    // built the parameters. The icon has no content description, so only the label
                    // is exposed to accessibility services.
                    TextButton(
                        onClick = { params.chooseProduct() },
                        content = {
                            Image(
                                painter = painterResource(id = R.drawable.bookmark_empty_icon),
                                contentDescription = null
                            )
                            Text(
                                text = Localisation.Ingredient.chooseProduct.localised,
                                modifier = Modifier
                                    .padding(start = 7.dp),
                                style = TextStyle(
                                    fontWeight = FontWeight.SemiBold,
                                    color = Colors.blue,
                                    fontSize = 15.sp
                                )
                            )
                        }
                    )
                }
            }
        }
    }
}
