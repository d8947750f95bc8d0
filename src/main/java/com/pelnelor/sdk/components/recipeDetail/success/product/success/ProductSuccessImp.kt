/*
 * Draws one product card for a recipe ingredient that has a matched product, built from a single
 * ProductSuccessParameters value. Content reads the guest count as Compose state, then stacks a
 * header with the scaled ingredient quantity, the product details with a swap button, and an
 * action row. A grey banner is added when the product is shared by several recipes. The class
 * keeps no state of its own: every value and callback comes from params and passes straight down
 * to the private composables. isInBasket drives the colours and decides whether the action row
 * shows a quantity counter or the ignore and add buttons.
 */
package com.pelnelor.sdk.components.recipeDetail.success.product.success

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.core.viewModels.quantityFormatter.QuantityFormatter
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.sdk.components.baseComponent.counter.CounterParameters
import com.pelnelor.sdk.di.TemplateDI

/**
 * Every recomposition rebuilds the whole card from the parameters it is given, so the card shows
 * whatever state the caller passes in.
 */
class ProductSuccessImp : ProductSuccess{

    /**
     * Bottom row of the card: the unit price on the left, and on the right either a quantity
     * counter or the ignore and add buttons. Which one appears depends only on inBasket.
     */
    @Composable
    private fun ActionRow(
        formattedUnitPrice: String,
        quantity: Int,
        inBasket: Boolean,
        isLocked: Boolean,
        onAdd: () -> Unit,
        onIgnore: () -> Unit,
        onUpdateQuantity: (Int) -> Unit
    ) {

        Row(
            modifier = Modifier
                .padding(bottom = 12.dp)
                .padding(horizontal = 12.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = formattedUnitPrice,
                style = TextStyle(
                    color = Colors.primary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight(900),
                    lineHeight = 24.sp,
                ),
            )

            // The counter view comes from the recipe-detail product slot in TemplateDI first, then
            // from the default counter. If both are null, nothing is drawn on the right side.
            // isLocked both disables the counter and puts it in its loading state. Each new count
            // is forwarded to onUpdateQuantity.
            if (inBasket) {
                (TemplateDI.recipeDetail.success.product.counter?.view
                    ?: TemplateDI.defaultViews.counter?.view)?.Content(
                    CounterParameters(
                        initialCount = quantity,
                        isDisable = isLocked,
                        onCounterChanged = { count -> onUpdateQuantity(count) },
                        lightMode = true,
                        isLoading = isLocked
                    )
                )
            } else {
                // Shown when the product is not in the basket. The ignore text button sits 8dp to
                // the left of the square add button.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextButton(
                        onClick = onIgnore) {
                        ActionLabel(Localisation.Ingredient.ignoreProduct.localised)
                    }
                    // The 48dp coloured square is the add button. isLocked is passed only to the
                    // icon here, which swaps the cart image for a spinner.
                    Surface(
                        modifier = Modifier
                            .size(48.dp)
                            .clickable {
                                onAdd()
                            },
                        shape = RoundedCornerShape(10.dp),
                        color = Colors.primary
                    ) {
                        AddButtonIcon(isLocked)
                    }
                }
            }

        }

    }

    /**
     * Shared bold label in the primary colour, used for both the ignore button and the swap
     * button.
     */
    @Composable
    private fun ActionLabel(text: String) {
        Text(text = text, style = TextStyle(color = Colors.primary, fontSize = 14.sp, fontWeight = FontWeight(700)))
    }

    /**
     * Shows a white spinner while locked and the cart image otherwise, so the add button shows
     * when a request is in progress.
     */
    @Composable
    private fun AddButtonIcon(isLocked: Boolean) {
        if (isLocked) {
            Row(
                modifier = Modifier
                    .size(16.dp)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                CircularProgressIndicator(
                    modifier = Modifier
                        .size(16.dp),
                    color = Colors.white
                )

            }
        } else {
            androidx.compose.foundation.Image(
                painter = painterResource(Image.cart), contentDescription = "buy",
                modifier = Modifier
                    .size(16.dp)
                    .padding(8.dp),
                contentScale = ContentScale.Fit
            )
        }

    }


    /**
     * Top band of the card: the ingredient name and its quantity adjusted for the current number
     * of guests. Background and text colours switch together, giving white text on the primary
     * colour when the product is in the basket and bold text on light grey when it is not.
     */
    @Composable
    private fun ProductHeader(
        name: String,
        quantity: String,
        unit: String,
        inBasket: Boolean,
        guests: Int,
        defaultGuests: Int
    ) {
        // Only the first character is changed, so "tomato sauce" becomes "Tomato sauce". An empty
        // name stays empty.
        val titledName = name.replaceFirstChar { it.titlecaseChar() }
        Row(
            modifier = Modifier
                .background(color = if (inBasket) Colors.primary else Colors.lightgrey)
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        )
        {
            Text(
                text = titledName,
                style = TextStyle(
                    color = if (inBasket) Colors.white else Colors.boldText,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(900),
                    lineHeight = 24.sp,
                ),
            )

            // The raw quantity string is scaled by realQuantities using the current and default
            // guest counts, then formatted with the unit. It is recomputed on every recomposition,
            // so a new guest count changes the displayed quantity.
            val quantityText = QuantityFormatter.default.readableFloatNumber(
                QuantityFormatter.default.realQuantities(
                    quantity = quantity,
                    currentGuestCount = guests,
                    defaultGuestCount = defaultGuests
                ),
                unit = unit
            )
            Text(
                text = quantityText,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = if (inBasket) Colors.white else Colors.boldText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight(500),
                    lineHeight = 21.sp,
                ),
            )
        }
    }

    /**
     * Small padded text used as the content of the capacity pill in ProductInformation.
     */
    @Composable
    private fun ProductBrandText(text: String) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            style = TextStyle(
                color = Colors.boldText,
                fontSize = 12.sp,
                fontWeight = FontWeight(500)
            )
        )
    }


    /**
     * Middle section: the product image on the left, and a column on the right with the brand, the
     * name, a capacity pill, an optional sponsored badge and the swap button that calls
     * replaceProduct.
     */
    @Composable
    private fun ProductInformation(
        productName: String,
        productBrand: String,
        combinedCapacity: String,
        productImage: String,
        isSponsored: Boolean,
        replaceProduct: () -> Unit
    ) {
        Row(
            modifier = Modifier
                .padding(top = 12.dp)
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Coil loads productImage as the model. Crop fills the 96dp square without distorting
            // the image.
            AsyncImage(
                model = productImage,
                contentDescription = "Product image",
                modifier = Modifier
                    .size(96.dp)
                    .padding(4.dp)
                    .fillMaxSize(),
                contentScale = androidx.compose.ui.layout.ContentScale.Crop
            )
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    text = productBrand,
                    style = TextStyle(
                        color = Colors.boldText,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(700),
                        lineHeight = 18.sp,
                    )
                )
                Text(
                    text = productName,
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontWeight = FontWeight(500),
                        lineHeight = 18.sp,
                    )
                )
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Surface(
                        shape = RoundedCornerShape(100.dp),
                        color = Colors.lightgrey
                    ) {
                        ProductBrandText(text = combinedCapacity)
                    }
                    // The sponsored badge is an outlined pill with a transparent fill, so it looks
                    // different from the filled capacity pill next to it.
                    if (isSponsored) {
                        Text(
                            text = Localisation.Basket.sponsored.localised,
                            modifier = Modifier
                                .background(
                                    color = Color.Transparent,
                                    shape = RoundedCornerShape(100.dp)
                                )
                                .border(
                                    width = 1.dp,
                                    color = Colors.lightgrey,
                                    shape = RoundedCornerShape(100.dp)
                                )
                                .padding(horizontal = 12.dp, vertical = 4.dp),
                            style = TextStyle(
                                color = Colors.boldText,
                                fontSize = 12.sp,
                                fontWeight = FontWeight(500),
                            )
                        )
                    }
                }

                TextButton(
                    onClick = replaceProduct
                ) {
                    ActionLabel(Localisation.Basket.swapProduct.localised)
                }
            }
        }
    }


    /**
     * Entry point for the card. Guests and default guests are passed to the header, and the other
     * fields go to ProductInformation and ActionRow positionally, in the order of their parameter
     * lists.
     */
    @Composable
    override fun Content(params: ProductSuccessParameters) {

        // collectAsState turns the guest-count stream into Compose state. When the guest count
        // changes, the card recomposes and the header quantity is scaled again.
        val guestsCount by params.guestsCount.collectAsState()
        // The border colour follows isInBasket, like the header. The clip with the same 8dp radius
        // keeps the header background inside the rounded corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .border(
                    width = 1.dp,
                    color = if (params.isInBasket) Colors.primary else Colors.lightgrey,
                    shape = RoundedCornerShape(8.dp)
                )
                .clip(RoundedCornerShape(8.dp))
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                ProductHeader(
                    params.ingredientName,
                    params.ingredientQuantity,
                    params.ingredientUnit,
                    params.isInBasket,
                    guests = guestsCount,
                    defaultGuests = params.defaultRecipeGuest

                )

                ProductInformation(
                    params.productName,
                    params.productBrand,
                    params.combinedCapacity,
                    params.productImage,
                    params.isSponsored,
                    params.replaceProduct
                )

                // productQuantity becomes the counter's initial count. addProduct, ignoreProduct
                // and updateProductQuantity are the only ways the card reports user actions back
                // to the caller.
                ActionRow(
                    params.formattedUnitPrice,
                    params.productQuantity,
                    params.isInBasket,
                    params.isLocked,
                    params.addProduct,
                    params.ignoreProduct,
                    params.updateProductQuantity
                )

                // Both conditions are needed. For example, 3 recipes with the product in the
                // basket shows the banner, 1 recipe hides it, and 3 recipes with the product not
                // in the basket also hides it.
                if (params.numberOfRecipeConcernsByProduct > 1 && params.isInBasket) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Colors.lightgrey)
                            .padding(vertical = 8.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The count is passed to the localised plural text, so the message names
                        // how many recipes share this product.
                        Text(
                            text = Localisation.Ingredient.productsSharedRecipe(params.numberOfRecipeConcernsByProduct).localised,
                            style = TextStyle(
                                color = Colors.grey,
                                fontSize = 12.sp,
                            ),
                        )
                    }
                }
            }
        }
    }
}
