/*
 * Draws the price loading skeleton: a rounded bar painted with the caller's brush, centred above a
 * localised per-guest label. The JvmName annotation fixes the Java-facing class name for these
 * top-level functions.
 */
@file:JvmName("LoadingPriceImpKt")

package com.pelnelor.sdk.components.price.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Dimension
import com.pelnelor.kmm_miam_sdk.android.theme.Typography

@Composable
fun ShimmerPriceItem(brush: Brush) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.Start
        ) {
            // Padding comes before height, so the 22 dp bar sits inside vertical padding that the
            // brush does not paint. Clip precedes background, so the brush fills only the rounded
            // shape.
            Spacer(
                modifier = Modifier
                    .padding(vertical = Dimension.sPadding)
                    .height(22.dp)
                    .width(Dimension.sSpacerWidth)
                    .clip(RoundedCornerShape(Dimension.mRoundedCorner))
                    .background(brush = brush)
            )
        }
        // The label gets no brush, so it stays still while the bar above it shimmers.
        Text(
            text = Localisation.Price.perGuest.localised,
            color = Colors.grey,
            style = Typography.bodySmall
        )
    }
}
