/*
 * Draws an empty meal-planner slot: a white band framed above and below by dashed primary-colored
 * lines, with a tappable plus tile and a localised label centered inside. The parameters object
 * supplies the only input, an action lambda that runs when the plus tile is tapped. The dashed
 * lines are drawn on a Canvas placed under the centered Column in the same Box, so both take the
 * Box's inner size.
 */
package com.pelnelor.sdk.components.mealPlanner.recipe.placeholder

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelnelor.core.localisation.Localisation
import com.pelnelor.kmm_miam_sdk.android.ressource.Image
import com.pelnelor.kmm_miam_sdk.android.theme.Colors
import com.pelnelor.kmm_miam_sdk.android.theme.Dimension
import com.pelnelor.kmm_miam_sdk.android.theme.Typography

class MealPlannerRecipePlaceholderImp : MealPlannerRecipePlaceholder {
    @Composable
    override fun Content(mealPlannerRecipePlaceholderParameters: MealPlannerRecipePlaceholderParameters) {
        val height = Dimension.mealPlannerCardHeight
        // The padding comes before the background in the chain, so the white fill and the Canvas
        // cover only the inner area, which is the card height minus twice mPadding, and the
        // padding stays unfilled.
        Box(
            modifier = Modifier
                .height(height)
                .padding(vertical = Dimension.mPadding)
                .background(Color.White)
        ) {
            Canvas(modifier = Modifier.matchParentSize()) {
                val strokeWidth = Dimension.borderWidth.toPx()
                // A line's stroke is centered on its y, so moving it in by half the stroke keeps
                // the whole width inside the canvas: a 2px stroke puts the top line at y=1,
                // covering 0 to 2.
                val halfStroke = strokeWidth / 2

                // Top border line
                val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
                // The dash effect draws 10px, leaves a 10px gap and starts at phase 0; the bottom
                // line reuses the same effect object.
                drawLine(
                    color = Colors.primary,
                    start = Offset(0F, halfStroke),
                    end = Offset(size.width, halfStroke),
                    strokeWidth = strokeWidth,
                    pathEffect = pathEffect
                )

                // Bottom border line
                val bottomY = size.height - halfStroke
                // This mirrors the top offset: on a 100px-tall canvas with a 2px stroke, the line
                // is drawn at y=99.
                drawLine(
                    color = Colors.primary,
                    start = Offset(0F, bottomY),
                    end = Offset(size.width, bottomY),
                    strokeWidth = strokeWidth,
                    pathEffect = pathEffect
                )
            }

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only this 48dp tile has the click handler, so tapping the label or the rest of
                // the band does nothing.
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Colors.primary)
                        .clickable { mealPlannerRecipePlaceholderParameters.action() }, contentAlignment = Alignment.Center) {
                    Image(
                        painter = painterResource(Image.plus),
                        contentDescription = "Plus",
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                }
                // The top padding keeps the label apart from the tile; the text is read from the
                // localisation table each time this composes.
                Text(
                    text = Localisation.Budget.addMealIdea.localised,
                    modifier = Modifier.padding(top = Dimension.mPadding),
                    color = Colors.primary,
                    textAlign = TextAlign.Center,
                    style = Typography.bodyBold
                )
            }
        }
    }

    @Preview
    @Composable
    fun MealPlannerRecipePlaceholderImpPreview() {
        MealPlannerRecipePlaceholderImp().Content(MealPlannerRecipePlaceholderParameters(action = { print("hello") }))
    }
}
