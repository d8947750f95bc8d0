package com.pelnelor.sdk.components.price.footer.loading

import androidx.compose.runtime.Composable

/**
 * Price section footer loading view.
 *
 */
public interface FooterLoadingPrice {

    /**
     * Composable content of the price section footer loading view.
     *
     */
    @Composable
    public fun Content()
}
