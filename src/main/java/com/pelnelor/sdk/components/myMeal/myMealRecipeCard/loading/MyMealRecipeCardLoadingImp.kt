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

internal class MyMealRecipeCardLoadingImp : MyMealRecipeCardLoading {
    @Composable
    override fun Content(params: MyMealRecipeCardLoadingParameters) {
        // The outer stops match, so each gradient cycle shows a fainter band between brighter
        // edges.
        val shimmerColors = listOf(
            Color.LightGray.copy(alpha = 0.6f),
            Color.LightGray.copy(alpha = 0.2f),
            Color.LightGray.copy(alpha = 0.6f)
        )

        val transition = rememberInfiniteTransition()
        // The gradient end moves from 0 to 1000 on both axes every 1000 ms, then restarts,
        // sweeping the shimmer diagonally.
        val translateAnimation = transition.animateFloat(
            initialValue = 0f, targetValue = 1000f,
            animationSpec = infiniteRepeatable(tween(1000, easing = FastOutLinearInEasing))
        )

        // The start stays at Zero, so early in each cycle the whole gradient is squeezed near the
        // top-left corner.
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
