/*
 * Draws a bordered empty box of product-card size with a centred primary spinner. The params
 * object carries nothing and is never read.
 */
package com.pelnelor.sdk.components.recipeDetail.success.product.loading

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

/**
 * An empty product card of the usual size with a spinner in its middle.
 */
class ProductLoadingImp : ProductLoading {
    @Composable
    override fun Content(params: ProductLoadingParameters) {
        // Padding comes before height and border, so the border and its 8 dp corners are drawn 16
        // dp inside the row on every side, around a 200 dp tall box. The row takes 232 dp in all.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .height(200.dp)
                .border(width = 1.dp, color = Colors.lightgrey, shape = RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center
        ) {
            // The spinner turns indefinitely, since no progress value is passed.
            CircularProgressIndicator(modifier = Modifier.size(32.dp), color = Colors.primary)
        }
    }
}
