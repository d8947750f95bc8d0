/*
 * Draws the card for an ingredient whose product stays out of the basket, and serves two SDK
 * slots: ignored products and often-deleted products. Both Content overrides unpack their
 * parameters and pass the same six values to the private Product composable, so the two slots look
 * the same. Product turns the guest-count flow into state and builds the card. ProductHeader sits
 * at the top of the card and shows the name beside a quantity that QuantityFormatter works out
 * from the current and default guest counts. Below it come a fixed message and a tappable text
 * that calls chooseProduct.
 */
package tech.pelnelor.franprixui.template.recipeDetail.removeFromBasket

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.oftenDeletedProduct.OftenDeletedProduct
import com.pelnelor.sdk.components.recipeDetail.success.oftenDeleted.oftenDeletedProduct.OftenDeletedProductParameters
import com.pelnelor.sdk.components.recipeDetail.success.product.ignore.ProductIgnore
import com.pelnelor.sdk.components.recipeDetail.success.product.ignore.ProductIgnoreParameters
import kotlinx.coroutines.flow.MutableStateFlow
import tech.pelnelor.franprixui.R

/**
 * One instance can be registered for either slot, because it implements both template interfaces.
 */
class ProductRemovedFromBasketLanroren : ProductIgnore, OftenDeletedProduct {
    @Composable
    private fun Product(
        ingredientName: String,
        ingredientQuantity: String,
        ingredientUnit: String,
        guestsCount: MutableStateFlow<Int>,
        defaultRecipeGuest: Int,
        chooseProduct: () -> Unit
    ) {
        // collectAsState subscribes to the flow, so each new guest count recomposes the card and
        // the header shows a recomputed quantity without the caller passing new values.
        val currentGuestsCount by guestsCount.collectAsState()

        // Modifier order matters here. Padding comes first, so the 16dp acts as a margin outside
        // the border. Clip comes before background, so the fill follows the 8dp rounded corners
        // instead of drawing square ones.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .border(1.dp, colorResource(R.color.orange_light), RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(R.color.orange_light))
        ) {
            // The outer column stacks the header above the message block with no extra spacing of
            // its own.
            Column(modifier = Modifier.fillMaxWidth()) {

                ProductHeader(
                    ingredientName,
                    ingredientQuantity,
                    ingredientUnit,
                    currentGuestsCount,
                    defaultRecipeGuest
                )
                // The inner column centres the message and the button text and keeps 12dp between
                // them.
                Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp)
                ) {
                    Text(
                        text = Localisation.Ingredient.willNotBeAdded.localised,
                        style = TextStyle(
                            color = Colors.grey,
                            fontSize = 14.sp
                        )
                    )

                    Surface(
                        shape = RoundedCornerShape(8.dp),
                        color = Colors.white,
                    ) {
                        // The padding is applied before clickable, so the tap area is the text
                        // inside the 16dp and 4dp padding, not the padding itself.
                        Text(
                            text = Localisation.Ingredient.chooseProduct.localised,
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 4.dp)
                                .clickable(onClick = chooseProduct),
                            style = TextStyle(
                                color = Colors.primary,
                                fontSize = 14.sp,
                                fontWeight = FontWeight(700)
                            )
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun ProductHeader(name: String, quantity: String, unit: String, guests: Int, defaultGuest: Int) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Only the first character is title-cased, so "tomato sauce" becomes "Tomato sauce".
            // An empty name stays empty.
            Text(
                text = name.replaceFirstChar { it.titlecaseChar() },
                style = TextStyle(
                    color = Colors.boldText,
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                    fontWeight = FontWeight(900)
                )
            )
            // The raw quantity string goes to realQuantities together with the collected guest
            // count and the recipe's default guest count. The result is then formatted with the
            // unit, so this text changes whenever guestsCount emits.
            Text(
                text = QuantityFormatter.default.readableFloatNumber(
                    QuantityFormatter.default.realQuantities(quantity, guests, defaultGuest),
                    unit
                ),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Colors.boldText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    lineHeight = 21.sp
                )
            )
        }
    }

    @Composable
    override fun Content(params: ProductIgnoreParameters) {
        // with(params) reads the six arguments as properties of the parameter object, so both
        // parameter types must expose fields with these exact names.
        with(params) {
            Product(ingredientName, ingredientQuantity, ingredientUnit, guestsCount, defaultRecipeGuest, chooseProduct)
        }
    }

    @Composable
    override fun Content(params: OftenDeletedProductParameters) {
        // This mirrors the ignored-product override, so a change to one slot's appearance belongs
        // in Product and then applies to both.
        with(params) {
            Product(ingredientName, ingredientQuantity, ingredientUnit, guestsCount, defaultRecipeGuest, chooseProduct)
        }
    }
}
