package com.pelnelor.sdk.components.price.empty

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.pelnelor.kmm_miam_sdk.android.theme.Dimension

/**
 * Default implementation of the empty price.
 * An empty spacer is displayed: an empty [Composable].
 */
class EmptyPriceImp : EmptyPrice {
    @Composable
    override fun Content() {
        // Vertical padding applies to top and bottom, so the blank space is twice
        // Dimension.LSpacerHeight tall: 8.dp would give 16.dp.
        Spacer(
            modifier =
                Modifier.padding(
                    vertical = Dimension.LSpacerHeight,
                ),
        )
    }
}
