/*
 * Provides one shared composable that shows a swap icon followed by the localised swap-product
 * label in a row, with both vertically centred.
 */
package com.pelnelor.sdk.components.mealPlanner.basketPreview.success.found.products

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography

internal object SwapProductLambda {
    /**
     * Held as a lambda value so it can be dropped into any composable slot; the row packs its
     * children from the start edge.
     */
    val instance: @Composable () -> Unit = {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is fixed at 18 dp so it stays small beside the label whatever the image's
            // own size.
            Image(
                painter = painterResource(Image.swap),
                contentDescription = "swap",
                modifier = Modifier.size(18.dp)
            )
            // The spacer takes its width only from horizontal padding, 2 dp on each side, which
            // gives a 4 dp gap between icon and text.
            Spacer(modifier = Modifier.padding(horizontal = 2.dp))
            // The label is read from Localisation when composed and drawn in the primary colour
            // with body typography.
            Text(
                text = Localisation.Basket.swapProduct.localised,
                modifier = Modifier,
                color = Colors.primary,
                style = Typography.body,
            )
        }
    }
}
