package com.pelnelor.sdk.components.price

import androidx.compose.runtime.Composable
import com.pelnelor.sdk.components.price.productPrice.ProductPriceParameters
import com.pelnelor.sdk.di.TemplateDI

/**
 * Shows a product price through the configured product price template.
 */
@Composable
fun ProductPrice(price: Double) {
    TemplateDI.price.productPrice.view.Content(ProductPriceParameters(price))
}
