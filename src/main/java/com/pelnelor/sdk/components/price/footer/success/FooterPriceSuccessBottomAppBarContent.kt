/*
 * Renders the success-state price footer from a FooterPriceSuccessParameters, passing both its
 * pricePerServe and price values through formatPrice before display. Callers build the class with
 * the parameters once, then call it like a function from a composable inside a bottom app bar's
 * RowScope. The total is embedded in a localised mealCost phrase, while the per-serve price is
 * shown bare beside a localised per-guest label.
 */
package com.pelnelor.sdk.components.price.footer.success

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography
import com.pelnelor.sdk.components.price.formatPrice

// Bottom app bar content: price per guest on the left, highlighted meal cost on the right.
class FooterPriceSuccessBottomAppBarContent(
    private val parameters: FooterPriceSuccessParameters,
) {
    @Composable
    operator fun invoke(scope: RowScope) {

        // SpaceBetween pins the per-serve price to the start and the badge to the end, putting the
        // per-guest label in the middle with equal free space on each side.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Text(
                text = parameters.price.pricePerServe.formatPrice(),
                style = Typography.subtitleBold,
                color = Colors.black
            )
            // The 4dp start padding is added on top of the gap that SpaceBetween gives the label.
            Text(
                text = Localisation.Price.perGuest.localised,
                style = Typography.bodySmall,
                modifier = Modifier.padding(start = 4.dp)
            )
            // The rounded success-coloured background wraps only the inner padded row, so the
            // badge grows with the length of the localised meal-cost text.
            Box(
                modifier = Modifier
                    .background(
                        color = Colors.miamSuccessBackGround,
                        shape = RoundedCornerShape(8.dp)
                    )
            ) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 20.dp, vertical = 8.dp)
                ) {
                    // Box stacks its children, so the underline image is drawn over the text
                    // rather than below it in the layout.
                    Box {
                        Text(
                            text = Localisation.Price.mealCost(parameters.price.price.formatPrice()).localised,
                            style = Typography.bodyBold,
                            textAlign = TextAlign.Center
                        )
                        // The offset moves the image without changing the Box's measured size, so
                        // the 50dp underline is drawn 30dp right and 20dp down from the top-left
                        // corner, where it can spill past the text bounds.
                        androidx.compose.foundation.Image(
                            painter = painterResource(id = Image.trait),
                            contentDescription = "underline price",
                            modifier = Modifier
                                .offset(x = 30.dp, y = 20.dp)
                                .width(50.dp)
                        )
                    }
                }
            }
        }
    }
}
