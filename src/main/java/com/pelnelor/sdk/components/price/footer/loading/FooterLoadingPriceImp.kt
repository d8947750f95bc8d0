package com.pelnelor.sdk.components.price.footer.loading

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Implementation of the price section footer loading view.
 *
 */
public class FooterLoadingPriceImp : FooterLoadingPrice {

    @Composable
    override fun Content() {
        // An empty Box with no size or content, so nothing is drawn while loading.
        Box(
            modifier = Modifier,
        ) {}
    }
}
