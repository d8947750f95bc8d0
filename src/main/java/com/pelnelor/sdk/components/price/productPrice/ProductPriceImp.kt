package com.pelnelor.sdk.components.price.productPrice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Typography
import com.pelnelor.sdk.components.price.formatPrice

/**
 * This class represents the implementation of ProductPrice interface. It contains implementation for Content function.
 *
 * Additional info:
 *
 *  - This class should be used as default value for the view config field for ProductPriceConfig
 *  - This class is responsible for the UI representation of the price of the product.
 *  - The price is formatted using the `formatPrice` function.
 *  -The `Content` function that is responsible for representing the price component
 *
 *
 * @property Content The implementation of the method that builds the product price item using ProductPriceParameters.
 * @see ProductPrice
 */

public class ProductPriceImp : ProductPrice {
    @Composable
    override fun Content(params: ProductPriceParameters) {
        // Mirrors the Column and Row layout of RecipePriceImp, minus its per-guest label, so both
        // prices render alike.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With Start arrangement, anything added to this Row follows the price from the start
            // edge.
            Row(
                horizontalArrangement = Arrangement.Start
            ) {
                // Turning the raw Double into display text is left entirely to formatPrice().
                Text(
                    text = params.price.formatPrice(),
                    color = Colors.black,
                    style = Typography.subtitleBold
                )
            }
        }
    }
}
