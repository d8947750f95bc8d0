/*
 * Draws a placeholder for the loading state of the My Meal recipe card: grey shapes in the rough
 * layout of that card, all painted with one animated gradient brush. An infinite transition moves
 * a float from 0 to 1000 every second, and that value becomes the gradient's end point on the
 * diagonal, so the shapes appear to shimmer. MyMealRecipeCardLoadingImp builds the brush and wraps
 * ShimmerMyMealRecipeCard in a padded, full-width Card. ShimmerMyMealRecipeCard only lays out
 * shapes with the brush it is given. MyMealRecipeCardLoadingImp is the default view in the loading
 * config and its builder.
 */
package com.pelnelor.sdk.components.myMeal.myMealRecipeCard.loading

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip

internal class MyMealRecipeCardLoadingImp : MyMealRecipeCardLoading {
    @Composable
    override fun Content(params: MyMealRecipeCardLoadingParameters) {
        // The outer stops are more opaque than the middle one, so a lighter band runs between
        // them.
        val shimmerColors = listOf(
            Color.LightGray.copy(alpha = 0.6f),
            Color.LightGray.copy(alpha = 0.2f),
            Color.LightGray.copy(alpha = 0.6f)
        )

        val transition = rememberInfiniteTransition()
        // The value jumps back to 0 after reaching 1000 on each cycle. Reading value below causes
        // recomposition on every frame, which rebuilds the brush.
        val translateAnimation = transition.animateFloat(
            initialValue = 0f, targetValue = 1000f,
            animationSpec = infiniteRepeatable(tween(1000, easing = FastOutLinearInEasing))
        )

        // For example, at value 500 the gradient runs from (0,0) to (500,500) in each shape's own
        // coordinates. Pixels past the end are clamped to the last colour.
        val brush = Brush.linearGradient(
            colors = shimmerColors,
            start = Offset.Zero,
            end = Offset(x = translateAnimation.value, y = translateAnimation.value)
        )

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            ShimmerMyMealRecipeCard(brush = brush)
        }
    }
}

@Composable
fun ShimmerMyMealRecipeCard(brush: Brush) {
    // The 170dp height minus 24dp of vertical padding leaves 146dp, which fits the 140dp square
    // image placeholder.
    Row(
        modifier = Modifier
            .height(170.dp)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(
            modifier = Modifier
                .height(140.dp)
                .width(140.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(brush = brush),
        )
        Spacer(modifier = Modifier.width(12.dp))
        // SpaceBetween spreads the title row and the three bars over the full height, after 8dp of
        // padding at the top and bottom.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // RoundedCornerShape(100) is a percentage, so each bar gets fully rounded ends and
                // the 24dp square becomes a circle.
                Spacer(
                    modifier = Modifier
                        .height(24.dp)
                        .width(200.dp)
                        .clip(RoundedCornerShape(100))
                        .background(brush = brush),
                )
                Spacer(
                    modifier = Modifier
                        .height(24.dp)
                        .width(24.dp)
                        .clip(RoundedCornerShape(100))
                        .background(brush = brush),
                )
            }
            Spacer(
                modifier = Modifier
                    .height(8.dp)
                    .width(60.dp)
                    .clip(RoundedCornerShape(100))
                    .background(brush = brush),
            )
            Spacer(
                modifier = Modifier
                    .height(14.dp)
                    .width(160.dp)
                    .clip(RoundedCornerShape(100))
                    .background(brush = brush),
            )
            // This bar takes whatever width remains after the image placeholder and the 12dp gap.
            Spacer(
                modifier = Modifier
                    .height(32.dp)
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(100))
                    .background(brush = brush),
            )
        }
    }
}
