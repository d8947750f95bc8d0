/*
 * Renders one found product line of a basket preview with Jetpack Compose. Content wraps
 * ProductLine, which shows the picture, the ingredient and product names, an optional
 * shared-recipe tag and a delete button, followed by a row with a change action, the total price
 * and a quantity counter. Every user action flows back out through the delete, replace and
 * onQuantityChanged callbacks on FoundProductParameters. While params.isReloading is true, delete
 * and change do nothing, the counter buttons are greyed and disabled, and a spinner replaces the
 * count. The counter keeps its own remembered count, bounded to 0 through 100, so a tap shows the
 * new number at once.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.found.products

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography
import com.pelnelor.kmm_miam_sdk.android.ui.components.common.Clickable
import com.pelnelor.sdk.components.price.ProductPrice

/**
 * Has no fields, so a single instance can render any number of product lines; all data comes in
 * through params, and the only state is the value each counter remembers.
 */
class FoundProductImp() : FoundProduct {

    /**
     * Draws a bordered pill with minus, count and plus. Each tap asks changedValue for the
     * candidate value, and only a non-null result is stored and reported. A tap that would leave
     * 0..100 is therefore ignored: minus at 0 gives -1, so nothing happens.
     */
    @Composable
    private fun Counter(
        initialCount: Int,
        reloading: Boolean,
        onCounterChanged: (Int) -> Unit,
        key: Any? = null
    ) {
        // Local count is reset whenever the key, the initial count or reloading changes
        val localCount = remember("$key$initialCount$reloading") {
            // The remember key joins the ingredient id, the starting count and reloading, e.g.
            // "abc", 3 and false give "abc3false". A new quantity from the caller, or the end of a
            // failed reload, therefore reseeds the local count, which drops any stale local value.
            mutableStateOf(initialCount)
        }

        Row(
            modifier = Modifier.border(
                BorderStroke(1.dp, Colors.primary),
                shape = RoundedCornerShape(50.dp)
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CounterButton(
                icon = Image.less,
                reloading = reloading,
                onClick = {
                    changedValue(localCount.value, -1)?.also {
                        // The local state is written before the callback, so the displayed number
                        // changes even if the caller does not send back a new quantity.
                        localCount.value = it
                        onCounterChanged(it)
                    }
                }
            )
            CounterText(count = localCount.value, reloading = reloading)
            CounterButton(
                icon = Image.plus,
                reloading = reloading,
                onClick = {
                    changedValue(localCount.value, 1)?.also {
                        localCount.value = it
                        onCounterChanged(it)
                    }
                }
            )
        }
    }

    /**
     * Both the background and the enabled flag follow reloading, so while a reload runs the button
     * is grey and ignores taps. The icon is a drawable resource id tinted in the primary colour.
     */
    @Composable
    private fun CounterButton(
        icon: Int,
        reloading: Boolean,
        onClick: () -> Unit
    ) {
        IconButton(
            onClick = { onClick() },
            modifier = Modifier.background(if (reloading) Colors.lightgrey else Colors.white),
            enabled = !reloading
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = "less icon",
                modifier = Modifier.size(14.dp),
                colorFilter = ColorFilter.tint(Colors.primary),
            )
        }
    }

    /**
     * The fixed 60dp width keeps both buttons in place when the number is swapped for the 20dp
     * spinner, or when the count grows from one digit to three.
     */
    @Composable
    private fun CounterText(count: Int, reloading: Boolean) {
        Row(
            modifier = Modifier.width(60.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (reloading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = Colors.primary
                )
            } else {
                Text(
                    "$count",
                    color = Colors.black,
                    style = Typography.bodyBold
                )
            }
        }
    }

    /**
     * Adds delta and returns the sum only if it stays in range, otherwise null, which the counter
     * treats as no change. For example, 100 and +1 give 101, which is outside 0..100, so the
     * result is null. A null starting count yields 0 regardless of delta.
     */
    private fun changedValue(localCount: Int?, delta: Int): Int? {
        if (localCount == null) return 0
        val newValue = localCount + delta
        return if (newValueBounded(newValue)) newValue else null
    }

    /**
     * The range is inclusive, so both 0 and 100 are valid counts.
     */
    private fun newValueBounded(newValue: Int) = newValue in (0..100)

    /**
     * Implements the FoundProduct contract by adding vertical spacing and a 16dp horizontal inset
     * around ProductLine.
     */
    @Composable
    override fun Content(params: FoundProductParameters) {
        Column(verticalArrangement = Arrangement.Top) {
            Spacer(modifier = Modifier.padding(vertical = 8.dp))
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                Spacer(modifier = Modifier.padding(vertical = 8.dp))
                ProductLine(params)
            }
        }
    }

    /**
     * The weighted spacer pushes the price and the counter to the right end and leaves the change
     * action at the left. ingredientId becomes the counter key, so each product keeps its own
     * remembered count.
     */
    @Composable
    fun EntryPriceAndActionRow(
        ingredientId: String,
        price: Double,
        quantity: Int,
        reloading: Boolean,
        onCounterChanged: (Int) -> Unit,
        replace: () -> Unit
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Replace is ignored while reloading, in line with the disabled counter buttons.
            Clickable({
                if (!reloading) replace()
            }) {
                Text(text = Localisation.Basket.Action.change.localised)
            }
            Spacer(Modifier.weight(1f))
            Box(
                modifier = Modifier.padding(end = 16.dp),
            ) {
                ProductPrice(price)
            }
            Counter(
                initialCount = quantity,
                reloading = reloading,
                onCounterChanged = onCounterChanged,
                key = ingredientId
            )
        }
    }

    /**
     * Shows the localised recipe count only when more than one recipe shares the product.
     * Otherwise a 20dp spacer takes up the same height as the tag.
     */
    @Composable
    fun MultipleRecipeTag(shareInRecipeCount: Int) {
        if (shareInRecipeCount > 1) {
            Surface(
                modifier = Modifier
                    .height(20.dp),
                shape = RoundedCornerShape(8.dp)
            ) {
                Row(
                    modifier = Modifier.background(Colors.lightgrey),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = Localisation.Basket.forRecipe(shareInRecipeCount).localised,
                        modifier = Modifier.padding(horizontal = 8.dp),
                        color = Colors.grey,
                        style = Typography.overLine
                    )
                }
            }
        } else {
            Spacer(modifier = Modifier.height(20.dp))
        }
    }

    /**
     * Reads all displayed data from params and routes the delete, replace and quantity callbacks
     * to the controls that trigger them.
     */
    @Composable
    fun ProductLine(params: FoundProductParameters) {
        Spacer(modifier = Modifier.padding(vertical = 8.dp))
        Column(verticalArrangement = Arrangement.Top) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                AsyncImage(
                    model = params.productPicture,
                    contentDescription = "Product Image",
                    modifier = Modifier.height(80.dp).width(80.dp).clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.padding(horizontal = 8.dp))
                Column(verticalArrangement = Arrangement.Top) {
                    Text(text = params.ingredientName, style = Typography.bodyBold)
                    Spacer(modifier = Modifier.padding(vertical = 2.dp))
                    // The product name and the capacity unit sit on two lines. Equal min and max
                    // of 200dp give the text a fixed width, whatever its length.
                    Text(
                        text = "${params.productName} \n ${params.productCapacityUnit}",
                        modifier = Modifier.widthIn(min = 200.dp, max = 200.dp),
                        color = Colors.grey,
                        style = Typography.bodySmallBold

                    )
                    Spacer(modifier = Modifier.padding(vertical = 2.dp))
                    if (params.shareInRecipeCount > 1) {
                        MultipleRecipeTag(params.shareInRecipeCount)
                    }
                }
                // The delete request is forwarded only when no reload is in progress.
                IconButton(
                    onClick = {
                        if (!params.isReloading) params.delete()
                    },
                    Modifier.size(30.dp)
                ) {
                    DeleteIconLambda.instance()
                }
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top
            ) {
                Spacer(modifier = Modifier.padding(vertical = 4.dp))
                // The price passed on is the unit price times the quantity, so it shows the line
                // total: 2.5 and 3 give 7.5. onQuantityChanged receives the counter value after
                // the 0..100 bound has been applied.
                EntryPriceAndActionRow(
                    ingredientId = params.ingredientId,
                    price = params.price * params.quantity,
                    quantity = params.quantity,
                    reloading = params.isReloading,
                    onCounterChanged = { params.onQuantityChanged(it) },
                    replace = { params.replace() }
                )
                Spacer(modifier = Modifier.padding(vertical = 4.dp))
                Divider(
                    color = Color.LightGray,
                    modifier = Modifier.fillMaxWidth()
                )

            }

        }
    }
}
