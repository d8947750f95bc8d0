/*
 * Draws animated shimmer skeletons that stand in for a meal planner recipe card while it loads.
 * Content builds one diagonal gradient brush from an infinite animation and hands it to one of two
 * layouts: a vertical card for SEARCH_RESULT or a horizontal card for PLANNER. Both layouts take
 * that same brush, so all their placeholder shapes sweep in step. Each shape is an empty Spacer
 * that is clipped to a rounded form and filled with the brush, so none of them holds text or
 * images.
 */
package com.pelnelor.sdk.components.mealPlanner.recipe.loading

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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Keeps no fields; the animation state lives in Compose's remembered transition inside Content, so
 * repeated calls on one instance share nothing.
 */
class MealPlannerRecipeLoadingImp: MealPlannerRecipeLoading {
    @Composable
    override fun Content(mealPlannerRecipeLoadingParameters: MealPlannerRecipeLoadingParameters) {
        // The ends are more opaque than the middle stop, so the faint middle band is what reads as
        // the moving highlight.
        val shimmerColors = listOf(
            Color.LightGray.copy(alpha = 0.6f),
            Color.LightGray.copy(alpha = 0.2f),
            Color.LightGray.copy(alpha = 0.6f)
        )

        // The transition is remembered, so the animation keeps running across recompositions
        // instead of restarting at 0 each time Content is recomposed.
        val transition = rememberInfiniteTransition()
        // Runs from 0 to 1000 in 1000 ms and then starts again from 0, because infiniteRepeatable
        // restarts by default rather than reversing. FastOutLinearInEasing makes each sweep start
        // slowly and then speed up. Reading the value through `by` makes Content recompose on
        // every frame where it changes.
        val translateAnimation by transition.animateFloat(
            initialValue = 0f, targetValue = 1000f, animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 1000, easing = FastOutLinearInEasing
                )
            )
        )

        // The gradient runs from the top-left corner to (t, t) pixels, and the last color is held
        // past the end. Each background draws the brush inside its own shape's bounds. For
        // example, at t = 500 the faint middle stop sits at (250, 250) px from every shape's own
        // top-left corner.
        val brush = Brush.linearGradient(
            colors = shimmerColors, start = Offset.Zero, end = Offset(
                x = translateAnimation, y = translateAnimation
            )
        )

        // Any other displayComponent value falls into the empty else branch and draws nothing,
        // though the animation above is still created.
        when (mealPlannerRecipeLoadingParameters.displayComponent) {
            Component.SEARCH_RESULT -> {
                ShimmerMealPlannerRecipeCardColumn(brush)
            }

            Component.PLANNER -> {
                ShimmerMealPlannerRecipeCardRow(brush)
            }

            else -> {}
        }
    }

    /**
     * Vertical card in a fixed 196 by 344 dp box: an image block, a title pill, two icon-and-label
     * pairs side by side, and a closing pill.
     */
    @Composable
    fun ShimmerMealPlannerRecipeCardColumn(brush: Brush) {
        Column(
            modifier = Modifier
                .height(344.dp)
                .width(196.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The clip comes before the background so that the brush paints only inside the 8 dp
            // rounded corners. If the order were reversed, the corners would be painted square.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(152.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(brush)
            )

            // RoundedCornerShape(100) sets the corner size to 100 percent, which caps at half the
            // height and gives full pill ends. Because the padding comes first, it adds 10 dp
            // outside the 20 dp pill.
            Spacer(
                modifier = Modifier
                    .padding(vertical = 10.dp)
                    .height(20.dp)
                    .width(130.dp)
                    .clip(RoundedCornerShape(100))
                    .background(brush)
            )

            // align centers the row inside the parent Column, and Arrangement.Center groups the
            // two pairs in the middle of the full width.
            Row(
                modifier = Modifier
                    .padding(vertical = 25.dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Center
            ) {
                // The 20 dp side padding around the 20 dp circle makes it 60 dp wide, which
                // matches the 60 dp pill beneath it, so the circle sits centered over its label.
                Column(
                    modifier = Modifier.padding(horizontal = 10.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    Spacer(
                        modifier = Modifier
                            .padding(horizontal = 20.dp, vertical = 1.dp)
                            .height(20.dp)
                            .width(20.dp)
                            .clip(RoundedCornerShape(100))
                            .background(brush)
                    )

                    Spacer(
                        modifier = Modifier
                            .padding(vertical = 1.dp)
                            .height(20.dp)
                            .width(60.dp)
                            .clip(RoundedCornerShape(100))
                            .background(brush)
                    )
                }
                // Mirrors the first pair exactly; any size change must be made in both pairs, or
                // the placeholders will no longer line up.
                Column(
                    modifier = Modifier.padding(horizontal = 10.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    Spacer(
                        modifier = Modifier
                            .padding(horizontal = 20.dp, vertical = 1.dp)
                            .height(20.dp)
                            .width(20.dp)
                            .clip(RoundedCornerShape(100))
                            .background(brush)
                    )

                    Spacer(
                        modifier = Modifier
                            .padding(vertical = 1.dp)
                            .height(20.dp)
                            .width(60.dp)
                            .clip(RoundedCornerShape(100))
                            .background(brush)
                    )
                }
            }

            // The closing 80 dp pill, with 20 dp of space above and below it.
            Spacer(
                modifier = Modifier
                    .padding(vertical = 20.dp)
                    .height(20.dp)
                    .width(80.dp)
                    .clip(RoundedCornerShape(100))
                    .background(brush)
            )
        }
    }

    /**
     * Horizontal card 200 dp tall: an image block on the left and a column of text placeholders on
     * the right.
     */
    @Composable
    fun ShimmerMealPlannerRecipeCardRow(brush: Brush) {
        // The height is set before the padding, so the 8 dp vertical padding sits inside the 200
        // dp. That leaves 184 dp of content height.
        Row(
            modifier = Modifier
                .height(200.dp)
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            Column() {
                // fillMaxHeight takes the row's content height, so this image block is 184 dp tall
                // and 150 dp wide.
                Spacer(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(150.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(brush)
                )
            }
            Column() {
                // The title pill is 300 dp wide with a 20 dp indent; the second line below uses a
                // 40 dp indent, so the two lines have staggered starts.
                Spacer(
                    modifier = Modifier
                        .padding(horizontal = 20.dp, vertical = 10.dp)
                        .height(20.dp)
                        .width(300.dp)
                        .clip(RoundedCornerShape(100))
                        .background(brush)
                )

                Spacer(
                    modifier = Modifier
                        .padding(horizontal = 40.dp, vertical = 1.dp)
                        .height(20.dp)
                        .width(300.dp)
                        .clip(RoundedCornerShape(100))
                        .background(brush)
                )

                // Same icon-and-label pairs as the vertical card, but left-aligned with a 30 dp
                // indent instead of centered.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 30.dp, vertical = 25.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Uses 8 dp side padding, where the vertical card uses 10 dp, which puts the
                    // two pairs slightly closer together here.
                    Column(
                        modifier = Modifier.padding(horizontal = 8.dp),
                        verticalArrangement = Arrangement.Top
                    ) {
                        Spacer(
                            modifier = Modifier
                                .padding(horizontal = 20.dp, vertical = 1.dp)
                                .height(20.dp)
                                .width(20.dp)
                                .clip(RoundedCornerShape(100))
                                .background(brush)
                        )

                        Spacer(
                            modifier = Modifier
                                .padding(vertical = 1.dp)
                                .height(20.dp)
                                .width(60.dp)
                                .clip(RoundedCornerShape(100))
                                .background(brush)
                        )
                    }
                    Column(
                        modifier = Modifier.padding(horizontal = 8.dp),
                        verticalArrangement = Arrangement.Top
                    ) {
                        Spacer(
                            modifier = Modifier
                                .padding(horizontal = 20.dp, vertical = 1.dp)
                                .height(20.dp)
                                .width(20.dp)
                                .clip(RoundedCornerShape(100))
                                .background(brush)
                        )

                        Spacer(
                            modifier = Modifier
                                .padding(vertical = 1.dp)
                                .height(20.dp)
                                .width(60.dp)
                                .clip(RoundedCornerShape(100))
                                .background(brush)
                        )
                    }
                }

                // The final 80 dp pill is indented 70 dp, with the padding outside its 20 dp
                // height.
                Spacer(
                    modifier = Modifier
                        .padding(horizontal = 70.dp, vertical = 1.dp)
                        .height(20.dp)
                        .width(80.dp)
                        .clip(RoundedCornerShape(100))
                        .background(brush)
                )
            }
        }
    }
}
