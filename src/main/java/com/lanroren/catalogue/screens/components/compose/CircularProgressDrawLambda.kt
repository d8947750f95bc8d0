package com.lanroren.catalogue.screens.components.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * Draws a circular progress indicator: a full track arc, a circle stroke and
 * a progress arc sweeping [progress] out of [max] starting from the top.
 */
internal class CircularProgressDrawLambda(
    private val circleStrokeWidth: Float,
    private val arcStrokeWidth: Float,
    private val color: Color,
    private val roundCap: Boolean,
    private val circleColor: Color,
    private val progressColor: Color,
    private val progress: Float,
    private val max: Float,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val min = drawScope.size.minDimension
            // Radius of the arcs, keeping the widest stroke inside the canvas
            val radius = (min / 2f) - (maxOf(circleStrokeWidth.dp, arcStrokeWidth.dp).toPx() / 2f)

            // Diameter of the arc bounds; with a 100px canvas, 4dp and 8dp strokes at density 1,
            // radius is 46 and size 92.
            val size = (radius * 2f)

            val strokeCap = if (roundCap) StrokeCap.Round else StrokeCap.Butt

            val strokeProgress = Stroke(width = arcStrokeWidth.dp.toPx(), cap = strokeCap)

            // Background track drawn first so the progress arc paints over it.
            drawScope.drawArc(
                color = color,
                startAngle = 270f,
                sweepAngle = 359f,
                useCenter = false,
                topLeft = drawScope.size.center - Offset(radius, radius),
                size = Size(size, size),
                style = strokeProgress,
            )

            // Circle radius sits one circle stroke width beyond the arc radius, centred on the
            // canvas.
            drawScope.drawCircle(
                color = circleColor,
                radius = circleStrokeWidth.dp.toPx() + radius,
                center = drawScope.size.center,
                style = Stroke(width = circleStrokeWidth.dp.toPx()),
            )

            // Sweep grows clockwise from the top in proportion to progress over max; progress 25
            // of max 100 gives 90 degrees.
            drawScope.drawArc(
                color = progressColor,
                startAngle = 270f,
                sweepAngle = 360f * (progress / max),
                useCenter = false,
                topLeft = drawScope.size.center - Offset(radius, radius),
                size = Size(size, size),
                style = strokeProgress,
            )
        }
    }
}
