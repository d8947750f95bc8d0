/*
 * Contract for a swappable composable that renders the footer from its parameters.
 */
package com.pelnelor.sdk.components.price.footer.success

import androidx.compose.runtime.Composable

interface FooterPriceSuccess {
    @Composable
    fun Content(params: FooterPriceSuccessParameters)
}
