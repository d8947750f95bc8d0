/*
 * Renders a card for a recipe ingredient that is unavailable, as an implementation of the
 * UnavailableProduct component. Content unpacks ProductUnavailableParameters and hands each field
 * to Product, which draws an orange rounded card. Product observes the guest-count flow and passes
 * its current value down to ProductHeader, so the displayed quantity is recomputed whenever that
 * flow emits a new count. Below the header, a localised notice says the ingredient will not be
 * added.
 */
package tech.pelnelor.franprixui.template.recipeDetail.unavailable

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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.viewModels.quantityFormatter.QuantityFormatter
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.sdk.components.recipeDetail.success.unavailable.unavailableProduct.ProductUnavailableParameters
import com.pelnelor.sdk.components.recipeDetail.success.unavailable.unavailableProduct.UnavailableProduct

import kotlinx.coroutines.flow.MutableStateFlow

import tech.pelnelor.franprixui.R

class UnavailableProductLanroren : UnavailableProduct {

    /**
     * Draws the card frame and body. guestsCount is read here rather than in ProductHeader, so the
     * header receives a plain Int and only this function subscribes to the flow.
     */
    @Composable
    private fun Product(
        ingredientName: String,
        ingredientQuantity: String?,
        ingredientUnit: String?,
        guestsCount: MutableStateFlow<Int>,
        defaultRecipeGuest: Int,
    ) {
        // collectAsState subscribes to the flow and triggers recomposition on each new value, so
        // reading count.value below ties the header's quantity to the latest guest count.
        val count = guestsCount.collectAsState()
        val orangeColor = colorResource(R.color.orange_light)

        // Modifier order matters here. Padding comes first, so the 16dp gap lies outside the
        // border. Clip comes before background, so the fill follows the 8dp rounded corners
        // instead of a square box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .border(1.dp, orangeColor, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .background(orangeColor)
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                ProductHeader(
                    ingredientName = ingredientName,
                    ingredientQuantity = ingredientQuantity,
                    ingredientUnit = ingredientUnit,
                    currentGuestCount = count.value,
                    defaultRecipeGuest = defaultRecipeGuest
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The notice text comes from Localisation rather than from an Android string
                    // resource, unlike the card colour, which is read with colorResource.
                    Text(
                        text = Localisation.Ingredient.willNotBeAdded.localised,
                        style = TextStyle(
                            color = Colors.grey,
                            fontSize = 14.sp,
                        )
                    )
                }
            }
        }
    }

    @Composable
    private fun ProductHeader(
        ingredientName: String,
        ingredientQuantity: String?,
        ingredientUnit: String?,
        currentGuestCount: Int,
        defaultRecipeGuest: Int,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // replaceFirstChar titlecases only the first character and leaves the rest of the name
            // as it is; an empty name stays empty.
            Text(
                text = ingredientName.replaceFirstChar { it.titlecaseChar() },
                style = TextStyle(
                    color = Colors.boldText,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(900),
                    lineHeight = 24.sp,
                )
            )
            // realQuantities first scales the quantity using the current and default guest counts,
            // then readableFloatNumber formats it with the unit. The nullable quantity and unit
            // are passed through to QuantityFormatter unchanged.
            Text(
                text = QuantityFormatter.default.readableFloatNumber(
                    quantity = QuantityFormatter.default.realQuantities(
                        quantity = ingredientQuantity,
                        currentGuestCount = currentGuestCount,
                        defaultGuestCount = defaultRecipeGuest
                    ),
                    unit = ingredientUnit
                ),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Colors.boldText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    lineHeight = 21.sp,
                )
            )
        }
    }

    /**
     * Content is the entry point of the UnavailableProduct component and only forwards parameters.
     * Any new field in ProductUnavailableParameters must be passed on here and into Product before
     * it can be shown.
     */
    @Composable
    override fun Content(params: ProductUnavailableParameters) {
        Product(
            ingredientName = params.ingredientName,
            ingredientQuantity = params.ingredientQuantity,
            ingredientUnit = params.ingredientUnit,
            guestsCount = params.guestsCount,
            defaultRecipeGuest = params.defaultRecipeGuest
        )
    }
}
