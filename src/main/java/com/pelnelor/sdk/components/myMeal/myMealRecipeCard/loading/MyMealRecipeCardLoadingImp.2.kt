package com.pelnelor.sdk.components.myMeal.myMealRecipeCard.loading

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

/**
 * All blocks share one brush, so an animated brush shimmers across them in step.
 */
@Composable
fun ShimmerMyMealRecipeCard(brush: Brush) {
    // Padding follows height, so it eats into the 170dp: 146dp remain for the 140dp image.
    Row(
        modifier = Modifier
            .height(170.dp)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clip precedes background so the brush fills only the rounded shape.
        Spacer(
            modifier = Modifier
                .height(140.dp)
                .width(140.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(brush = brush),
        )
        Spacer(modifier = Modifier.width(12.dp))
        // After 8dp vertical padding, 130dp remain; blocks total 78dp, so SpaceBetween leaves
        // about 17dp per gap.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // Without a width modifier this row wraps its children, so the circle sits right after
            // the bar.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // Percent corners: 100 gives fully rounded ends.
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
