/*
 * Lays out children left to right and starts a new row when the next child would pass the maximum
 * width. One loop gives each child an (x, y) position, and the layout then places them all, always
 * taking the full maximum width.
 */
package com.pelnelor.kmm_miam_sdk.android.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun FlowLayout(
    modifier: Modifier = Modifier,
    verticalSpacing: Dp = 0.dp,
    horizontalSpacing: Dp = 0.dp,
    content: @Composable () -> Unit
) {
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = MeasurePolicy { measurables, constraints ->
            data class FlowContent(
                val placeable: Placeable,
                val x: Int,
                val y: Int
            )

            // Each child gets the parent's constraints unchanged, so a single child may be as wide
            // as the whole row.
            val placeables: List<Placeable> = measurables.map {
                it.measure(constraints)
            }

            val verticalSpacingInt = verticalSpacing.roundToPx()
            val horizontalSpacingInt = horizontalSpacing.roundToPx()
            val contents = mutableListOf<FlowContent>()
            var currentY = 0
            var currentMaxHeight = 0
            var currentX = 0
            for (placeable in placeables) {
                // Wrap to a new row when the child does not fit in the remaining width
                if (placeable.width + currentX > constraints.maxWidth) {
                    currentY += currentMaxHeight
                    currentMaxHeight = 0
                    currentX = 0
                }
                // Row height is the tallest child plus the vertical spacing, so the last row's
                // spacing is also included in the final height.
                currentMaxHeight = maxOf(
                    placeable.height + verticalSpacingInt,
                    currentMaxHeight
                )
                contents += FlowContent(
                    placeable = placeable,
                    x = currentX,
                    y = currentY
                )
                currentX += placeable.width + horizontalSpacingInt
            }

            layout(width = constraints.maxWidth, height = currentY + currentMaxHeight) {
                contents.forEach {
                    it.placeable.place(x = it.x, y = it.y)
                }
            }
        }
    )
}
