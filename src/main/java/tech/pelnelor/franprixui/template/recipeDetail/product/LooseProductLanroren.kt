/*
 * Builds a Compose panel for picking a loose product's quantity on a keypad and showing the
 * matching price. LooseProductQuantitySelector owns the quantity as a remembered string.
 * CurrentQuantity and Price read that string, while each keypad row works out the next string from
 * a key press and passes it back up, where empty text becomes "0". Price multiplies the parsed
 * product price by the quantity. The quantity leaves the panel only when the add-to-cart area is
 * tapped, as an Int through onQuantityUpdate.
 */
package tech.pelnelor.franprixui.template.recipeDetail.product

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import tech.pelnelor.franprixui.R
import tech.pelnelor.franprixui.template.recipeDetail.product.DigitValue.*

@Composable
private fun AddToCart(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Fills the height of the 72dp price row, so the whole area, and not just the label, is the
    // tap target.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "Ajouter au panier".uppercase(),
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontWeight = FontWeight(500),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Shows the quantity text centred across the full width of a 40dp row.
 */
@Composable
private fun CurrentQuantity(quantity: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = quantity + "",
            color = colorResource(id = R.color.loose_current_qte),
            fontSize = 18.sp,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight(500)
        )
    }
}

/**
 * Starts at 500 with a price that extractPrice cannot parse, so the total reads 0.0.
 */
@Preview
@Composable
fun LooseProductQuantityPreview() {
    LooseProductQuantitySelector(500, "") {}
}

/**
 * initialQuantity is read only on the first composition, because remember keeps the state after
 * that. Passing a different initialQuantity later does not reset the shown quantity.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun LooseProductQuantitySelector(initialQuantity: Int, productPrice: String, onQuantityUpdate: (Int) -> Unit) {

    val quantityState: MutableState<String> = remember { mutableStateOf(initialQuantity.toString()) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Bottom
    ) {
        Title(
            Modifier.padding(vertical = 8.dp)
        )

        CurrentQuantity(quantityState.value)

        // Pad hands back the whole next text, not a single key. Clearing the last digit gives an
        // empty string, and it is stored as "0" so the display never goes blank and toInt has a
        // number to parse.
        Pad(quantityState.value) { input ->
            quantityState.value = input.ifEmpty { "0" }
        }

        Row(
            modifier = Modifier
                .height(72.dp)
                .fillMaxWidth()
                .background(colorResource(R.color.loose_price_container)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Price reads the same state, so the total is recomputed on every key press.
            Price(Modifier.weight(1f), productPrice, quantityState.value)

            AddToCart(Modifier.weight(2f)) {
                // This is the only place the quantity leaves the panel; typing alone never calls
                // onQuantityUpdate.
                onQuantityUpdate(quantityState.value.toInt())
            }
        }
    }
}

/**
 * Lays out four rows of three keys; the last row holds a blank slot, zero and the clear key.
 */
@Composable
private fun Pad(quantity: String, onDigit: (String) -> Unit) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .background(Color.White),
        verticalArrangement = Arrangement.SpaceEvenly
    ) {
        PadRow(
            quantity,
            listOf(VAL_1, VAL_2, VAL_3),
            onDigit
        )

        PadRow(
            quantity,
            listOf(VAL_4, VAL_5, VAL_6),
            onDigit
        )

        PadRow(
            quantity,
            listOf(VAL_7, VAL_8, VAL_9),
            onDigit
        )

        PadRow(
            quantity,
            listOf(VAL_EMPTY, VAL_0, VAL_CLEAR),
            onDigit
        )
    }
}

/**
 * VAL_EMPTY fills its slot with a Spacer that can't be pressed. VAL_CLEAR is a transparent button
 * with no content. Every other value is a coloured button labelled with its value string.
 */
@Composable
private fun PadDigit(modifier: Modifier = Modifier, digit: DigitValue, onDigit: (DigitValue) -> Unit) {

    when (digit) {
        VAL_EMPTY -> {
            Spacer(modifier = modifier)
        }
        VAL_CLEAR -> {
            Button(
                modifier = modifier.padding(horizontal = 4.dp),
                onClick = { onDigit(digit) },
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent
                )
            ) {
            }
        }
        else -> {
            Button(
                modifier = modifier.padding(horizontal = 4.dp),
                onClick = { onDigit(digit) },
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(id = R.color.loose_pad_digit_background)
                )
            ) {
                Text(
                    text = digit.value,
                    color = Color.Black
                )
            }
        }
    }
}

/**
 * Builds the next quantity text from the current one for each key press and passes it to onDigit.
 */
@Composable
private fun PadRow(quantity: String, digits: List<DigitValue>, onDigit: (String) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceAround
    ) {

        // A weight of 0.3 on every key splits the row into three equal slots, the blank one
        // included.
        digits.forEach { digit ->

            PadDigit(Modifier.weight(0.3f), digit) { digitValue ->

                // A lone "0" is replaced by the next digit; at most four digits are kept
                var newValue = quantity.let { if (it == "0") "" else it }

                // Clear drops the last character: "45" becomes "4", while "4" and a lone "0" both
                // become "". The selector then turns "" back into "0".
                if(digitValue == VAL_CLEAR) {
                    if (newValue.isNotEmpty()) {
                        newValue = newValue.substring(0, newValue.length - 1)
                    }
                } else {
                    // Appends only while the text has three characters or fewer. "123" plus 4
                    // gives "1234", and "1234" ignores further digits. Because a lone "0" was
                    // emptied first, "0" plus 7 gives "7".
                    if (newValue.length <= 3) {
                        newValue += digitValue.value
                    }
                }

                onDigit(newValue)
            }
        }
    }
}

/**
 * Shows price times quantity. With productPrice "0.5" and quantity "40", the Float 20.0 is printed
 * as "20.0". If either value fails to parse, it shows 0.0.
 */
@Composable
private fun Price(modifier: Modifier = Modifier, productPrice: String, quantity: String) {

    val priceByOneGram = extractPrice(productPrice)

    val price = priceByOneGram?.let { it * (quantity.toIntOrNull() ?: 0) } ?: 0f

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = "" + price,
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            fontWeight = FontWeight(500),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun Title(modifier: Modifier = Modifier) {

    // The composition is null until the raw resource has loaded.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.anim_grammage))

    // Playback restarts from the beginning when played again, and reverseOnRepeat makes any
    // repeats run in alternating directions.
    val progress by animateLottieCompositionAsState(
        composition,
        restartOnPlay = true,
        reverseOnRepeat = true,
    )

    Column(
        modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.height(80.dp)
        )


        Text(
            modifier = Modifier.padding(16.dp),
            text = stringResource(id = R.string.loose_dialog_title),
            color = Colors.primary,
            fontSize = 16.sp
        )
    }
}

/**
 * Parses the price as a Float. Text that isn't a plain number, such as one with a currency sign,
 * gives null, and Price then treats the total as 0.
 */
private fun extractPrice(productPrice: String): Float? {
    return productPrice.trimStart(*charArrayOf()).let {
        it.toFloatOrNull()
    }
}
