/*
 * Renders the card for one recipe ingredient and its matched product, with controls to add,
 * replace, ignore or change the quantity of that product. ProductCardLanroren.Content reads
 * everything from ProductSuccessParameters and stacks ProductHeader, ProductInformation and
 * ActionRow, then an optional shared-recipe banner and an optional bottom sheet. Once the product
 * is in the basket, ActionRow gives its right side to either the gram-based loose-product control
 * or a Counter, chosen by isLooseProduct on the EAN. Counter keeps its own remembered value and
 * reports each bounded step, while the loose control only sets the showBottomSheet flag that opens
 * the selector sheet. Every quantity change made in the card ends in params.updateProductQuantity.
 */
package tech.pelnelor.franprixui.template.recipeDetail.product

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.sdk.components.recipeDetail.success.product.success.ProductSuccess
import com.pelnelor.sdk.components.recipeDetail.success.product.success.ProductSuccessParameters
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import coil.compose.AsyncImage
import com.pelnelor.core.viewModels.quantityFormatter.QuantityFormatter
import com.pelnelor.kmm_miam_sdk.android.ressource.Image as MiamImage
import com.pelnelor.kmm_miam_sdk.android.theme.Dimension
import tech.pelnelor.franprixui.R

/**
 * Implements ProductSuccess as a bordered card whose look switches on params.isInBasket: the
 * border colour, the header colour and the contents of the action row all follow it.
 */
class ProductCardLanroren : ProductSuccess {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content(params: ProductSuccessParameters) {
        // Collecting the guest count as state makes the header recompose, and its quantity
        // recompute, whenever the guest count changes.
        val guests = params.guestsCount.collectAsState()
        // The border is drawn with the same 8dp rounded shape that clip then applies, so children
        // such as the coloured header are cut to the rounded corners. In the basket the border
        // uses the primary colour, otherwise lightgrey.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .border(
                    1.dp,
                    if (params.isInBasket) Colors.primary else Colors.lightgrey,
                    RoundedCornerShape(8.dp)
                )
                .clip(RoundedCornerShape(8.dp))
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                ProductHeader(
                    title = params.ingredientName,
                    quantity = params.ingredientQuantity,
                    unit = params.ingredientUnit,
                    isHighlighted = params.isInBasket,
                    guestCount = guests.value,
                    defaultGuestCount = params.defaultRecipeGuest
                )
                ProductInformation(
                    name = params.productName,
                    brand = params.productBrand,
                    capacity = params.productCapacityVolume,
                    unit = params.productUnit,
                    imageUrl = params.productImage,
                    isSponsored = params.isSponsored,
                    onButtonClick = params.replaceProduct
                )
                // The sheet state and the showBottomSheet flag are remembered here so both
                // branches below share them: the loose control sets the flag, and the sheet clears
                // it on dismiss or update. skipPartiallyExpanded opens the sheet straight to full
                // height.
                val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                val showBottomSheet = remember { mutableStateOf(false) }
                // Recomputed from the EAN on every recomposition; the EAN must have at least two
                // characters.
                val looseProduct = isLooseProduct(params.ean)
                // While the product is not in the basket, the plus tile calls addProduct and the
                // text button calls ignoreProduct; once it is in the basket, the trailing lambda
                // below replaces both.
                ActionRow(
                    title = params.formattedUnitPrice,
                    hasCustomContent = params.isInBasket,
                    isLoading = params.isLocked,
                    onIconClick = params.addProduct,
                    onButtonClick = params.ignoreProduct
                ) {
                    // Loose products choose their quantity in a bottom sheet instead of a counter
                    if (looseProduct) {
                        // isDisabled and isLoading both follow isLocked, so while locked the gram
                        // text becomes a spinner and the remove button is disabled. Remove sends a
                        // quantity of 0.
                        LooseProductQuantityInBasket(
                            isDisabled = params.isLocked,
                            isLoading = params.isLocked,
                            quantity = params.productQuantity,
                            onRemoveProduct = { params.updateProductQuantity(0) },
                            onUpdateQuantity = { showBottomSheet.value = true }
                        )
                    } else {
                        // No min or max is passed, so Counter's steps are not bounded. hideGuests
                        // drops the guests icon because this counter holds a product quantity.
                        Counter(
                            count = params.productQuantity,
                            isDisabled = params.isLocked,
                            onCounterChanged = { params.updateProductQuantity(it) },
                            hideGuests = true,
                            isLoading = params.isLocked
                        )
                    }
                }
                // Shown only for a product in the basket that serves more than one recipe; with a
                // count of 2, the localised shared-recipe text is built from 2.
                if (params.numberOfRecipeConcernsByProduct > 1 && params.isInBasket) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Colors.lightgrey)
                            .padding(vertical = 8.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            Localisation.Ingredient.productsSharedRecipe(params.numberOfRecipeConcernsByProduct).localised,
                            style = TextStyle(
                                color = Colors.grey,
                                fontSize = 12.sp
                            )
                        )
                    }
                }

                // The sheet exists only while the flag is true, so dismissing it by any route
                // removes it from composition.
                if (showBottomSheet.value) {
                    ModalBottomSheet(
                        onDismissRequest = { showBottomSheet.value = false },
                        sheetState = bottomSheetState
                    ) {
                        // The selector starts from the current product quantity. On confirm, the
                        // new quantity is sent before the flag is cleared, so the update is
                        // requested even though the sheet then closes.
                        LooseProductQuantitySelector(
                            initialQuantity = params.productQuantity,
                            productPrice = params.formattedUnitPrice,
                            onQuantityUpdate = {
                                params.updateProductQuantity(it)
                                showBottomSheet.value = false
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out the formatted price on the left and, on the right, either the caller's content when
 * hasCustomContent is true, or an ignore text button plus a 48dp add tile. The tile keeps its
 * click handler while isLoading; only its drawing switches from the plus image to a spinner.
 */
@Composable
internal fun ActionRow(
    title: String,
    hasCustomContent: Boolean,
    isLoading: Boolean,
    onIconClick: () -> Unit,
    onButtonClick: () -> Unit,
    content: @Composable () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(bottom = 12.dp)
            .padding(horizontal = 12.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            style = TextStyle(
                color = Colors.black,
                fontSize = 20.sp,
                fontWeight = FontWeight(900),
                lineHeight = 24.sp
            )
        )

        if (hasCustomContent) {
            content()
        } else {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextButton(
                    onClick = onButtonClick,
                    content = ComposableSingletonsProductCardLanroren.ignoreText
                )
                Surface(
                    modifier = Modifier
                        .size(48.dp)
                        .clickable(onClick = onIconClick)
                ) {
                    if (isLoading) {
                        Row(
                            modifier = Modifier
                                .size(16.dp)
                                .padding(16.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(16.dp),
                                color = Colors.primary,
                            )
                        }
                    } else {
                        Image(
                            painter = painterResource(R.drawable.stepper_plus),
                            contentDescription = "buy",
                            modifier = Modifier.size(40.dp),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
        }

    }
}


@Composable
fun Counter(
    count: Int?,
    isDisabled: Boolean = false,
    onCounterChanged: (count: Int) -> Unit,
    hideGuests: Boolean = false,
    min: Int? = null,
    max: Int? = null,
    isLoading: Boolean = false,
    key: Any? = null
) {
    // The remembered value is keyed on key, or on count when key is null. A new key, or a new
    // count when there is no key, drops the local value and restarts from count. With a fixed key,
    // outside changes to count are ignored until the key changes.
    val state = remember(key ?: count) { mutableStateOf(count) }

    Row(
        modifier = Modifier
            .padding(horizontal = Dimension.sPadding, vertical = Dimension.sPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.background(Colors.white),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Minus(
                decrease = { counterDecrease(state, min, max, onCounterChanged) },
                isDisabled = isDisabled
            )
            MiddleText(state.value, hideGuests, isLoading)
            Plus(
                increase = { counterIncrease(state, min, max, onCounterChanged) },
                isDisabled = isDisabled
            )
        }
    }
}

/**
 * A null current value yields the starting value whatever the delta: min, or 1 without a min.
 * Otherwise it yields current plus delta when that lies within bounds, else null. Examples: min 1,
 * max 3, current 3, delta +1 gives 4, which fails, so null; current null with min 2 gives 2.
 */
private fun counterChangedValue(min: Int?, max: Int?, current: Int?, delta: Int): Int? {
    if (current == null) {
        return if (min == null) 1 else min
    }
    return if (counterNewValueBounded(min, max, current + delta)) current + delta else null
}

/**
 * Bounds are inclusive and a null bound means no limit on that side: with min 0 and max 10, the
 * values 0 and 10 pass, while -1 and 11 fail.
 */
private fun counterNewValueBounded(min: Int?, max: Int?, value: Int): Boolean {
    return if (min == null || value >= min) {
        if (max == null || value <= max) true else false
    } else {
        false
    }
}

/**
 * The local state is written before the callback, so the displayed number changes even if the
 * caller ignores the callback. A null step leaves both untouched. With no min, 0 steps down to -1.
 */
private fun counterDecrease(
    state: MutableState<Int?>,
    min: Int?,
    max: Int?,
    onCounterChanged: (count: Int) -> Unit
) {
    counterChangedValue(min, max, state.value, -1)?.let {
        state.value = it
        onCounterChanged.invoke(it)
    }
}

/**
 * Same flow as counterDecrease with a delta of +1; with no max set, every press is accepted.
 */
private fun counterIncrease(
    state: MutableState<Int?>,
    min: Int?,
    max: Int?,
    onCounterChanged: (count: Int) -> Unit
) {
    counterChangedValue(min, max, state.value, 1)?.let {
        state.value = it
        onCounterChanged.invoke(it)
    }
}

/**
 * A 110 by 48dp primary block rounded only at the top-start and bottom-end corners. On the left is
 * a remove button with weight 1; on the right, with weight 2, is the quantity read as grams with a
 * tilde, so 250 shows as "~250g". While loading, a spinner replaces the quantity area.
 */
@Composable
fun LooseProductQuantityInBasket(
    isDisabled: Boolean,
    isLoading: Boolean,
    quantity: Int,
    onRemoveProduct: () -> Unit,
    onUpdateQuantity: () -> Unit,
) {


    Box(
        modifier = Modifier
            .width(110.dp)
            .height(48.dp)
            .background(
                color = Colors.primary,
                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 0.dp, bottomEnd = 8.dp, bottomStart = 0.dp)
            )
    ) {
        Row(
            modifier = Modifier.padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ){
            IconButton(
                onClick = {
                    onRemoveProduct.invoke()
                },
                modifier = Modifier
                    .weight(1f),
                enabled = !isDisabled,
            ) {

            }
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(16.dp)
                        .padding(8.dp),
                    color = Colors.white,
                )
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(2f)
                        .clickable {
                            // The clickable modifier stays active when disabled, so this check is
                            // what keeps a disabled control from asking for the sheet.
                            if(!isDisabled) onUpdateQuantity.invoke()
                        },
                    contentAlignment = Alignment.Center,
                ){
                    Text(
                        text = "~${quantity}g",
                        color = Colors.white,
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
        }
    }
}

/**
 * Preview of the enabled state, showing "~2000g".
 */
@Composable
@Preview
fun LooseProductQuantityInBasketPreview() {
    LooseProductQuantityInBasket(
        isDisabled = false,
        isLoading = false,
        quantity = 2000,
        onRemoveProduct = {

        },
        onUpdateQuantity = {

        }
    )
}

/**
 * Preview of the disabled state: the remove button is disabled, and tapping the gram text does
 * nothing.
 */
@Composable
@Preview
fun LooseProductQuantityInBasketPreviewDisabled() {
    LooseProductQuantityInBasket(
        isDisabled = true,
        isLoading = false,
        quantity = 2000,
        onRemoveProduct = {

        },
        onUpdateQuantity = {

        }
    )
}

/**
 * Preview of the loading state, where a spinner takes the place of the gram text.
 */
@Composable
@Preview
fun LooseProductQuantityInBasketPreviewLoading() {
    LooseProductQuantityInBasket(
        isDisabled = false,
        isLoading = true,
        quantity = 2000,
        onRemoveProduct = {

        },
        onUpdateQuantity = {

        }
    )
}


/**
 * Draws a 48dp primary strip showing a spinner while loading, otherwise the count, or "-" when the
 * count is null. The guests icon follows the count unless hideGuestsIcon is set.
 */
@Composable
fun MiddleText(count: Int?, hideGuestsIcon: Boolean, isLoading: Boolean) {
    Row(
        modifier = Modifier
            .background(Colors.primary)
            .height(48.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = Colors.white,
            )
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = count?.toString() ?: "-",
                    color = Colors.white,
                    style = TextStyle(
                        fontWeight = FontWeight.Bold
                    )
                )
                if (!hideGuestsIcon) {
                    Image(
                        painter = painterResource(MiamImage.guests),
                        contentDescription = "guests icon",
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
        }
    }
}

/**
 * The clip comes before the background, so the background takes the rounded bottom-end corner that
 * matches the loose-product block's shape. When disabled, IconButton does not call increase.
 */
@Composable
fun Plus(increase: () -> Unit, isDisabled: Boolean) {

    IconButton(
        onClick = {
            increase.invoke()
        },
        modifier = Modifier
            .clip(RoundedCornerShape(bottomEnd = 8.dp))
            .background(Colors.primary),
        enabled = !isDisabled,
    ) {}
}

@Composable
fun Minus(decrease: () -> Unit, isDisabled: Boolean) {

    // Same shape rule as Plus, on the opposite corner.
    IconButton(
        onClick = {
            decrease.invoke()
        },
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = 8.dp))
            .background(Colors.primary),
        enabled = !isDisabled
    ) {}
}

/**
 * A highlighted header uses a primary background with white text; otherwise it uses orange_light
 * with boldText. Only the first character of the title is title-cased, so "tomato" shows as
 * "Tomato", and an empty title is left as is.
 */
@Composable
internal fun ProductHeader(
    title: String,
    quantity: String,
    unit: String,
    isHighlighted: Boolean,
    guestCount: Int,
    defaultGuestCount: Int,
) {
    Row(
        modifier = Modifier
            .background(if (isHighlighted) Colors.primary else colorResource(id = R.color.orange_light))
            .fillMaxWidth()
            .padding(8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = title.replaceFirstChar { it.titlecaseChar() },
            style = TextStyle(
                color = if (isHighlighted) Colors.white else Colors.boldText,
                fontSize = 16.sp,
                fontWeight = FontWeight(900),
                lineHeight = 24.sp
            ),

            )
        // The shown amount comes from the quantity and the two guest counts, then is formatted
        // with the unit.
        Text(
            text = QuantityFormatter.default.readableFloatNumber(QuantityFormatter.default.realQuantities(quantity, guestCount, defaultGuestCount), unit),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = if (isHighlighted) Colors.white else Colors.boldText,
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
                lineHeight = 21.sp
            ),
        )
    }
}

/**
 * Shows a 96dp cropped product image beside a column holding the name, the brand, a capacity pill,
 * an optional sponsored tag and a replace text button wired to onButtonClick.
 */
@Composable
internal fun ProductInformation(
    name: String,
    brand: String,
    capacity: String,
    unit: String,
    imageUrl: String,
    isSponsored: Boolean,
    onButtonClick : () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(top = 12.dp)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {

        AsyncImage(
            model = imageUrl,
            contentDescription = "Product image",
            modifier = Modifier
                .size(96.dp)
                .padding(4.dp)
                .fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = name,
                style = TextStyle(
                    color = Colors.boldText,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(700),
                    lineHeight = 18.sp
                )
            )
            Text(
                text = brand,
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight(500),
                    lineHeight = 18.sp
                )
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Surface(
                    shape = RoundedCornerShape(100.dp),
                    color = Colors.lightgrey,
                ) {
                    // Capacity and unit share one pill, joined by a single space.
                    Text(
                        "$capacity ${unit}",
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                        style = TextStyle(
                            color = Colors.boldText,
                            fontSize = 12.sp,
                            fontWeight = FontWeight(500)
                        )
                    )
                }

                // The sponsored tag is outlined only: a transparent fill with a 1dp lightgrey
                // border in the same pill shape as the capacity.
                if(isSponsored){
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
                            fontWeight = FontWeight(500)
                        )
                    )
                }
            }

            TextButton(onClick = onButtonClick, content = ComposableSingletonsProductCardLanroren.replaceButton)
        }
    }
}
/**
 * Takes the first two characters of the EAN and checks them against a fixed list of prefixes, so
 * "25..." gives true and "30..." gives false. An EAN shorter than two characters makes substring
 * throw StringIndexOutOfBoundsException.
 */
internal fun isLooseProduct(ean: String): Boolean {
    return listOf("02", "21", "22", "23", "24", "25", "26", "27", "28", "29").contains(ean.substring(0, 2))
}
