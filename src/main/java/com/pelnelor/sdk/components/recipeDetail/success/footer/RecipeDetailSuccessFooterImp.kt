/*
 * Renders the footer of a loaded recipe detail screen, with a basket price summary on the left and
 * an action button on the right. Content collects several state flows from the parameters, so the
 * footer recomposes whenever the basket price, remaining price or lock flag changes. The left side
 * picks its content from priceStatus. The right side checks the lock flag first and the ingredient
 * status second to pick one of three button variants. Clicks on the add and continue variants both
 * go to params.onConfirm, so the caller decides what confirming means in each state.
 */
package com.pelnelor.sdk.components.recipeDetail.success.footer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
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
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnelor.core.base.state.ComponentUiState
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.viewModels.dynamicRecipeDetailFooter.IngredientStatusTypes
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.sdk.components.price.formatPrice

class RecipeDetailSuccessFooterImp: RecipeDetailSuccessFooter {

    @Composable
    override fun Content(params: RecipeDetailSuccessFooterParameters) {
        // collectAsState subscribes to each flow for as long as this composable stays in the
        // composition, and a new emission triggers recomposition.
        val priceInBasket by params.priceOfProductsInBasket.collectAsState()
        val priceRemaining by params.priceOfRemainingProducts.collectAsState()
        val priceForGuests by params.priceProductsInBasketPerGuest.collectAsState()
        val isButtonLock by params.isButtonLock.collectAsState()
        // The fixed 200.dp height bounds the footer, and SpaceBetween pushes the price block to
        // the start and the button to the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .height(200.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // weight(1f) gives the price box whatever width the button leaves, so the button keeps
            // its natural width.
            Box(modifier = Modifier.weight(1f)) {
                when(params.priceStatus){
                    // Empty and idle states draw an empty box, which holds the weighted space but
                    // shows no price.
                    ComponentUiState.EMPTY,ComponentUiState.IDLE, -> {
                        Box(contentAlignment = Alignment.TopStart){
                        }
                    }
                    // Loading and success share one column, so the spinner and the price text take
                    // the same spot.
                    ComponentUiState.SUCCESS,ComponentUiState.LOADING -> {
                        Column (
                            verticalArrangement = Arrangement.Top,
                        ) {
                            // The 16.dp box bounds the size of the progress indicator.
                            if(params.priceStatus == ComponentUiState.LOADING){
                                Box(
                                    modifier = Modifier.size(16.dp),
                                ){
                                    CircularProgressIndicator(
                                        color = Colors.primary,
                                    )
                                }
                            }
                            // The price appears only once loading is over and the basket total is
                            // positive. For example, SUCCESS with priceInBasket 0 leaves the
                            // column empty.
                            if(params.priceStatus != ComponentUiState.LOADING && priceInBasket > 0){
                                Text(
                                    text = priceInBasket.formatPrice(),
                                    style = TextStyle(
                                        color = Colors.primary,
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Black,
                                    ),
                                )
                                Text(
                                    text = Localisation.RecipeDetails.inMyBasket.localised,
                                    style = TextStyle(
                                        color = Colors.grey,
                                        fontSize = 10.sp,
                                    ),
                                )
                            }
                        }
                    }
                    else -> {}
                }
            }
            // The lock flag wins over the ingredient status. While it is set, no button that calls
            // onConfirm is shown.
            if(isButtonLock){
                LoadingButton()
            } else {
                when (params.ingredientsStatus.type) {
                    // With nothing left to add, an outlined continue button is shown. It still
                    // calls onConfirm.
                    IngredientStatusTypes.NO_MORE_TO_ADD -> {
                        ContinueButton(
                            text = Localisation.RecipeDetails.continueShopping.localised,
                            onClick = { params.onConfirm() },
                        )
                    }
                    // Initial and remaining states share the add button. Its label is the
                    // localised phrase for the ingredient count followed by the remaining price in
                    // brackets, for example addProduct(3) and then the formatted remaining total.
                    // Any other status shows no button.
                    IngredientStatusTypes.REMAINING_INGREDIENTS_TO_BE_ADDED,
                    IngredientStatusTypes.INITIAL_STATE -> {
                        AddButton(
                            text = "${
                                Localisation.Ingredient.addProduct(params.ingredientsStatus.count).localised
                            } (${priceRemaining.formatPrice()})",
                            onClick = { params.onConfirm() },
                        )
                    }
                    else -> {}
                }
            }
        }
    }


    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun AddButton(
        text: String,
        onClick: () -> Unit = {},
    ) {
        // The clickable Surface overload is marked experimental in Material, which is why the
        // function opts in.
        Surface(
            onClick = { onClick() },
            shape = RoundedCornerShape(10.dp),
            color = Colors.primary,
        ) {
            Row(
                modifier = Modifier
                    .padding(vertical = 12.dp, horizontal = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The content description is the cart resource's toString value.
                Image(
                    painter = painterResource(Image.cart),
                    contentDescription = Image.cart.toString(),
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = text,
                    style = TextStyle(
                        color = Colors.white,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Black,
                    ),
                )
            }
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ContinueButton(
        text: String,
        onClick: () -> Unit = {}
    ) {
        // A white fill and a 1.dp primary border set this apart from the filled AddButton.
        Surface(
            onClick = { onClick() },
            shape = RoundedCornerShape(10.dp),
            color = Colors.white,
            border = BorderStroke(1.dp, Colors.primary)
        ) {
            Row(
                modifier = Modifier
                    .padding(vertical = 12.dp, horizontal = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = text,
                    style = TextStyle(
                        color = Colors.primary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Black,
                    ),
                )
            }
        }
    }

    @Composable
    fun LoadingButton(){
        // This Surface has no click handler, so taps on it do nothing while the footer is locked.
        Surface(
            shape = RoundedCornerShape(10.dp),
            color = Colors.primary,
        ) {
        }
    }
}
