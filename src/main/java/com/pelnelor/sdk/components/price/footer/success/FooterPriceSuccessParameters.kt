/*
 * Input bundle handed to Content, carrying the pricing to display.
 */
package com.pelnelor.sdk.components.price.footer.success

import com.pelnelor.core.model.Pricing

data class FooterPriceSuccessParameters(
    val price: Pricing,
)
