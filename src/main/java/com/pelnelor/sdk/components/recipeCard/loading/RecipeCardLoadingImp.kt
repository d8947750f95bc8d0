/*
 * Draws a grey card-shaped placeholder of four rounded blocks, all painted with one animated
 * gradient brush. An infinite transition moves the gradient's end point, and each frame rebuilds
 * the brush from the current animated value.
 */
package com.pelnelor.sdk.components.recipeCard.loading

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import com.pelnelor.kmm_miam_sdk.android.theme.Colors

/**
 * Shimmering placeholder with the shape of a recipe card: picture, title, price and button.
 */
class RecipeCardLoadingImp : RecipeCardLoading {
    @Composable
    override fun Content() {
        // Dim, bright, dim: the middle stop is the light band that moves along the diagonal.
        val shimmerColors = listOf(
            Colors.lightgrey.copy(alpha = 0.6f),
            Colors.lightgrey.copy(alpha = 0.2f),
            Colors.lightgrey.copy(alpha = 0.6f)
        )
        val transition = rememberInfiniteTransition()
        // Goes from 0 to 1000 in 1000 ms and then starts again from 0, since infiniteRepeatable
        // restarts by default. At 500 the gradient ends at (500, 500) px.
        val translateAnimation = transition.animateFloat(
            initialValue = 0f, targetValue = 1000f,
            animationSpec = infiniteRepeatable(tween(1000, easing = FastOutLinearInEasing))
        )
        // The start stays at the origin, so the gradient stretches as the end point moves.
        val brush = Brush.linearGradient(
            colors = shimmerColors,
            start = Offset.Zero,
            end = Offset(x = translateAnimation.value, y = translateAnimation.value)
        )
        Column(
            modifier = Modifier.height(300.dp).padding(bottom = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The picture block has no horizontal padding, so it spans the whole width with 8 dp
            // corners.
            Spacer(modifier = Modifier.fillMaxWidth().height(200.dp).clip(RoundedCornerShape(8.dp)).background(brush))
            // Padding comes before clip and background, so the drawn bar is inset 12 dp on each
            // side. RoundedCornerShape(100) is a percent radius, so the ends are fully round.
            Spacer(modifier = Modifier.fillMaxWidth().height(18.dp).padding(horizontal = 12.dp).clip(RoundedCornerShape(100)).background(brush))
            // The price block: 70 dp wide minus 12 dp padding on each side leaves a 46 dp bar.
            Spacer(modifier = Modifier.width(70.dp).height(18.dp).padding(horizontal = 12.dp).clip(RoundedCornerShape(100)).background(brush))
            // The button block, full width and 32 dp tall.
            Spacer(modifier = Modifier.fillMaxWidth().height(32.dp).padding(horizontal = 12.dp).clip(RoundedCornerShape(100)).background(brush))
        }
    }
}
