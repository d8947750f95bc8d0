/*
 * Renders the loading price placeholder as a shimmer. An infinite transition drives a float that
 * sets the gradient's end point, and the resulting brush is passed to ShimmerPriceItem for
 * drawing.
 */
package com.pelnelor.sdk.components.price.loading

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

import com.pelnelor.kmm_miam_sdk.android.theme.Colors

class LoadingPriceImp : LoadingPrice {
    @Composable
    override fun Content() {
        // The outer stops share alpha 0.6 and the middle stop drops to 0.2, so a fainter band sits
        // halfway between the gradient's start and end.
        val shimmerColorShades: List<Color> = listOf(
            Colors.lightgrey.copy(0.6f),
            Colors.lightgrey.copy(0.2f),
            Colors.lightgrey.copy(0.6f)
        )
        val transition: InfiniteTransition = rememberInfiniteTransition()
        // With the default restart mode, the value climbs from 0 to 1000 over 1000 ms and then
        // jumps back to 0. At 500, the end is (500, 500) and the faint midpoint sits at (250, 250)
        // pixels.
        val translateAnim by transition.animateFloat(
            initialValue = 0f,
            targetValue = 1000f,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 1000,
                    delayMillis = 0,
                    easing = FastOutLinearInEasing
                )
            )
        )
        // Gradient end moves diagonally with the animation, producing the shimmer sweep
        val brush: Brush = Brush.linearGradient(
            colors = shimmerColorShades,
            start = Offset.Zero,
            end = Offset(x = translateAnim, y = translateAnim),
        )
        ShimmerPriceItem(
            brush = brush
        )
    }
}
