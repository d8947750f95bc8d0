/*
 * Shows a loading placeholder of three skeleton item rows whose grey blocks shimmer under one
 * moving diagonal gradient. Content drives an infinite 0 to 1000 float animation, builds a linear
 * brush from it and passes that same brush to every ShimmerItem, so all blocks sweep in step.
 * ShimmerItem only lays out fixed-size rounded shapes painted with the given brush, with a
 * bordered surface after each card.
 */
package com.pelnelor.sdk.components.itemSelector.loading

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

/**
 * Three shimmering item rows, swept by one animated gradient.
 */
class ItemSelectorLoadingImp : ItemSelectorLoading {
    @Composable
    override fun Content() {
        // The same 0.6 alpha at both ends and 0.2 in the middle make a lighter band that travels
        // along the gradient as its end point moves.
        val shimmerColors = listOf(
            Colors.lightgrey.copy(alpha = 0.6f),
            Colors.lightgrey.copy(alpha = 0.2f),
            Colors.lightgrey.copy(alpha = 0.6f)
        )
        val transition = rememberInfiniteTransition()
        // Each cycle runs 1000 ms and then jumps back to 0. Reading value during composition
        // recomposes Content every frame, so the brush is rebuilt with the new end point.
        val translateAnimation = transition.animateFloat(
            initialValue = 0f, targetValue = 1000f,
            animationSpec = infiniteRepeatable(tween(1000, easing = FastOutLinearInEasing))
        )
        // The end is measured in pixels along the diagonal. At a value of 500 the gradient runs
        // from (0,0) to (500,500), with the light band at (250,250). Past the end, the default
        // clamp mode fills with the last 0.6 color.
        val brush = Brush.linearGradient(
            colors = shimmerColors,
            start = Offset.Zero,
            end = Offset(x = translateAnimation.value, y = translateAnimation.value)
        )
        // All three rows share one brush instance, so their shimmer stays in sync.
        Column {
            repeat(3) { ShimmerItem(brush = brush) }
        }
    }
}

@Composable
internal fun ShimmerItem(brush: Brush) {
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // The 4 dp padding comes after the 88 dp size, so fillMaxSize, clip and
                    // background cover only the inner 80 dp square. The clip must come before the
                    // background, or the corners would not be rounded.
                    Spacer(
                        modifier = Modifier
                            .size(88.dp)
                            .padding(4.dp)
                            .fillMaxSize()
                            .clip(RoundedCornerShape(8.dp))
                            .background(brush = brush),
                    )

                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        Spacer(
                            modifier = Modifier
                                .height(18.dp)
                                .width(130.dp)
                                .clip(RoundedCornerShape(100))
                                .background(brush = brush),
                        )
                        Spacer(
                            modifier = Modifier
                                .height(18.dp)
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(100))
                                .background(brush = brush),
                        )
                        // Because the padding comes before the height, this bar takes 28 dp in
                        // total and paints only the lower 20 dp.
                        Spacer(
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .height(20.dp)
                                .width(40.dp)
                                .clip(RoundedCornerShape(100))
                                .background(brush = brush),
                        )
                    }
                }

                // SpaceBetween pushes the 60 dp bar to the left and the 110 dp block to the right.
                // Both are centred vertically, because their heights differ (24 dp and 28 dp).
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(
                        modifier = Modifier
                            .height(24.dp)
                            .width(60.dp)
                            .clip(RoundedCornerShape(100))
                            .background(brush = brush),
                    )
                    Spacer(
                        modifier = Modifier
                            .height(28.dp)
                            .width(110.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .background(brush = brush),
                    )
                }
            }
        }

        // A full-width surface in Colors.border that follows each card and has no content of its
        // own.
        Surface(
            modifier = Modifier
                .fillMaxWidth(),
            color = Colors.border
        ) {}
    }
}
