/*
 * Draws a grey rounded card for an ingredient that cannot be supplied. The card has a header row
 * with the capitalised name and a quantity worked out from the guest counts, and below it a
 * centered localised not-available message. Content unpacks the parameters into ProductHeader.
 * ProductHeader collects the guest StateFlow, so the quantity text recomposes whenever the guest
 * count changes.
 */
package com.pelnelor.sdk.components.recipeDetail.success.unavailable.unavailableProduct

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

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The default UnavailableProduct, used by the config and its builder when no custom view is set.
 */
class UnavailableProductImp : UnavailableProduct {

    @Composable
    private fun ProductHeader(
        ingredientName: String,
        ingredientQuantity: String,
        ingredientUnit: String,
        guestsCount: MutableStateFlow<Int>,
        defaultRecipeGuest: Int
    ) {
        // Reading the collected state's value here makes this composable recompose each time the
        // flow emits a new guest count.
        val guests = guestsCount.collectAsState().value
        Row(
            modifier = Modifier.fillMaxWidth().padding(8.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Only the first character is uppercased, so "tomato sauce" becomes "Tomato sauce" and
            // an empty name stays empty.
            Text(
                ingredientName.replaceFirstChar { it.titlecaseChar() },
                style = TextStyle(
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight(900),
                    color = Colors.boldText
                )
            )
            // realQuantities receives the raw quantity string together with the current and
            // default guest counts. Its result is passed with the unit to readableFloatNumber to
            // build the displayed text.
            Text(QuantityFormatter.default.readableFloatNumber(QuantityFormatter.default.realQuantities(ingredientQuantity, guests, defaultRecipeGuest), ingredientUnit),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Colors.boldText,
                    fontSize = 14.sp,
                    lineHeight = 21.sp,
                    fontWeight = FontWeight(500)))
        }
    }

    @Composable
    override fun Content(params: ProductUnavailableParameters) {
        // Padding comes before border and background, so the outline and grey fill sit 16dp inside
        // the full-width box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .border(
                    1.dp,
                    Colors.lightgrey,
                    RoundedCornerShape(size = 8.dp)
                )
                .background(Colors.lightgrey)
                .clip(shape = RoundedCornerShape(size = 8.dp))
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                // guestsCount is passed as the flow itself rather than its value, so the header
                // can collect it.
                ProductHeader(params.ingredientName, params.ingredientQuantity, params.ingredientUnit, params.guestsCount, params.defaultRecipeGuest)
                Row(modifier = Modifier.fillMaxWidth().padding(12.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically) {
                    // The message row holds no action, only the localised not-available text in
                    // grey.
                    Text(Localisation.Ingredient.notAvailable.localised, style = TextStyle(fontSize = 14.sp, color = Colors.grey))
                }
            }
        }
    }
}
