package com.pelnelor.sdk.components.price.footer.empty

import androidx.compose.runtime.Composable

/**
 * Price section footer empty view.
 *
 */
public interface FooterEmptyPrice {

    /**
     * Composable content of the price section footer empty view.
     *
     */
    @Composable
    public fun Content()
}
