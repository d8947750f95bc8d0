package com.pelnelor.sdk.components.price.footer.empty

import androidx.compose.runtime.Composable

/**
 * Implementation of the price section footer empty view.
 *
 */
public class FooterEmptyPriceImp : FooterEmptyPrice {

    /**
     * Emits no UI, so the footer shows nothing in the empty state.
     */
    @Composable
    override fun Content() {
        /* no-op */
    }
}
