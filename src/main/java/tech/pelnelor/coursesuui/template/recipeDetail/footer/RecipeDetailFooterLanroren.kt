/*
 * Draws the footer of a recipe detail screen in its success state as one row, with the price per
 * guest on the left and an action button on the right. Content collects two state flows from the
 * parameters, the per-guest basket price and the button lock, so the footer recomposes when either
 * changes. The lock takes priority; otherwise the ingredient status type chooses the button, and
 * each clickable button calls params.onConfirm. The three button helpers differ in fill, border
 * and label.
 */
package tech.pelnelor.coursesuui.template.recipeDetail.footer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnelor.core.base.state.ComponentUiState
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.viewModels.dynamicRecipeDetailFooter.IngredientStatusTypes
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.sdk.components.price.formatPrice
import com.pelnelor.sdk.components.recipeDetail.success.footer.RecipeDetailSuccessFooter
import com.pelnelor.sdk.components.recipeDetail.success.footer.RecipeDetailSuccessFooterParameters

class RecipeDetailFooterLanroren : RecipeDetailSuccessFooter {

    @Composable
    override fun Content(params: RecipeDetailSuccessFooterParameters) {
        // collectAsState with no initial value reads the flow's current value, and the comparison
        // with 0.0 below makes it a Double.
        val priceState by params.priceProductsInBasketPerGuest.collectAsState()
        // While this is true the button slot shows LoadingButton, whatever the ingredient status
        // is.
        val locked by params.isButtonLock.collectAsState()

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp, horizontal = 16.dp)
                .height(200.dp)
            ,horizontalArrangement = Arrangement.SpaceBetween
        ) {

            // weight(1f) gives the price area all width the button does not use, which pushes the
            // button to the right end under SpaceBetween.
            Box(
                modifier = Modifier
                    .weight(1f)
            ) {
                when (params.priceStatus) {
                    // An empty Box keeps the price slot in the row while showing nothing.
                    ComponentUiState.EMPTY, ComponentUiState.IDLE -> {
                        Box {}
                    }
                    // LOADING and SUCCESS share one row that is centred vertically over the
                    // footer's full height.
                    ComponentUiState.LOADING, ComponentUiState.SUCCESS -> {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.fillMaxHeight()
                        ) {
                            if (params.priceStatus === ComponentUiState.LOADING) {
                                // The spinner is held to a 16dp square.
                                Box(
                                    modifier = Modifier
                                        .size(16.dp)
                                ) {
                                    CircularProgressIndicator(color = Colors.primary)
                                }
                            } else if (priceState > 0.0) {
                                // In SUCCESS the price shows only when it is above zero, so a
                                // price of 0.0 leaves the slot blank; a price of 3.5 shows
                                // formatPrice(3.5) followed by the per-guest label.
                                Text(
                                    text = formatPrice(priceState),
                                    style = TextStyle(
                                        color = Colors.black,
                                        fontSize = 20.sp,
                                        fontWeight = FontWeight.Black
                                    )
                                )
                                Text(
                                    text = Localisation.Price.perGuest.localised,
                                    modifier = Modifier.padding(start = 2.dp),
                                    style = TextStyle(color = Colors.grey, fontSize = 12.sp)
                                )
                            }
                        }
                    }
                    else -> {}
                }
            }

            // The lock is checked before ingredient status, so a tap cannot reach onConfirm again
            // while it is set.
            if (locked) {
                LoadingButton()
            } else {
                // Ingredient status types not listed here render no button.
                when (params.ingredientsStatus.type) {
                    IngredientStatusTypes.INITIAL_STATE ->
                        AddButton(
                            text = Localisation.RecipeDetails.addAllProducts.localised,
                            onClick = {
                                params.onConfirm()
                            })

                    IngredientStatusTypes.NO_MORE_TO_ADD -> ContinueButton(
                        text = Localisation.RecipeDetails.continueShopping.localised,
                        onClick = { params.onConfirm() }
                    )

                    // The remaining count goes into the label, so a count of 3 builds the
                    // add-product text for 3.
                    IngredientStatusTypes.REMAINING_INGREDIENTS_TO_BE_ADDED -> AddButton(
                        text = Localisation.Ingredient.addProduct(params.ingredientsStatus.count).localised,
                        onClick = { params.onConfirm() }
                    )
                    else -> {}
                }
            }
        }
    }

    /**
     * The clickable Surface overload is marked experimental in Material, hence the opt-in.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ContinueButton(text: String, onClick: () -> Unit = {}) {
        val borderColor = Colors.primary

        // RoundedCornerShape(50) rounds each corner by 50 percent, giving a pill; the white fill
        // with a 1dp primary border and primary text marks this as the secondary action.
        Surface(
            onClick = onClick,
            shape = RoundedCornerShape(50),
            color = Colors.white,
            border = BorderStroke(1.dp, borderColor)
        ) {
            Text(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                text = text,
                color = Colors.primary
            )
        }
    }
    @Composable
    fun LoadingButton(){
        // A primary pill with no content and no onClick, so it takes no taps.
        Surface(
            shape = RoundedCornerShape(50),
            color = Colors.primary,
        ) {
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun AddButton(text: String, onClick: () -> Unit = {}) {
        // Same pill as ContinueButton but filled with the primary colour.
        Surface(
            onClick = onClick,
            shape = RoundedCornerShape(50),
            color = Colors.primary,
        ) {
            // No text colour is set here, so the colour comes from the content colour around it.
            Text(
                modifier = Modifier.padding(vertical = 10.dp, horizontal = 20.dp),
                text = text
            )
        }
    }
}
