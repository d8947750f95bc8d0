package com.lanroren.catalogue.screens.components.compose

import android.content.res.Resources
import android.graphics.Bitmap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.cos
import kotlin.math.sin

/**
 * [startAngle] is how far the gauge is filled and [sweepAngle] its full scale, in the same unit
 * (points): 25f of 100f fills a quarter of the ring.
 */
data class ChasingProgressBarDimensions(
    val startAngle: Float,
    val sweepAngle: Float,
    val diameter: Dp,
    val strokeWidth: Dp
)

/** trackColor: the ring behind the progress; accentColor: the background of the starting point. */
data class ChasingProgressBarColors(
    val trackColor: Color,
    val progressColor: Color,
    val accentColor: Color
)

/** The small round bar where the progress starts, [offset] from the top in the gauge's unit. */
data class StartingPoint(val size: Dp, val offset: Float)

/**
 * Draws the gauge into a square bitmap of the diameter: the track ring, the progress arc from the
 * starting point (a gradient from progressColor to trackColor when [useGradient]) and the
 * starting point itself.
 */
fun circularProgressBarBitmap(
    cplDimensions: ChasingProgressBarDimensions,
    cplColors: ChasingProgressBarColors,
    startingPoint: StartingPoint,
    useGradient: Boolean
): ImageBitmap {
    val density = Density(Resources.getSystem().displayMetrics.density)
    val sidePx = with(density) { cplDimensions.diameter.toPx() }.toInt().coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(sidePx, sidePx, Bitmap.Config.ARGB_8888).asImageBitmap()
    val scale = if (cplDimensions.sweepAngle > 0f) 360f / cplDimensions.sweepAngle else 0f
    CanvasDrawScope().draw(density, LayoutDirection.Ltr, Canvas(bitmap), Size(sidePx.toFloat(), sidePx.toFloat())) {
        val strokePx = cplDimensions.strokeWidth.toPx()
        val pointPx = startingPoint.size.toPx()
        val inset = maxOf(strokePx, pointPx) / 2f
        val arcSize = Size(size.width - 2 * inset, size.height - 2 * inset)
        val topLeft = Offset(inset, inset)
        val start = -90f + startingPoint.offset * scale
        val progressSweep = (cplDimensions.startAngle * scale).coerceIn(0f, 360f)

        drawArc(cplColors.trackColor, 0f, 360f, false, topLeft, arcSize, style = Stroke(strokePx))
        if (useGradient) {
            rotate(start) {
                drawArc(
                    Brush.sweepGradient(listOf(cplColors.progressColor, cplColors.trackColor)),
                    0f, progressSweep, false, topLeft, arcSize, style = Stroke(strokePx, cap = StrokeCap.Round)
                )
            }
        } else {
            drawArc(
                cplColors.progressColor, start, progressSweep, false, topLeft, arcSize,
                style = Stroke(strokePx, cap = StrokeCap.Round)
            )
        }
        val radius = arcSize.width / 2f
        val rad = Math.toRadians(start.toDouble())
        val point = center + Offset((radius * cos(rad)).toFloat(), (radius * sin(rad)).toFloat())
        drawCircle(cplColors.accentColor, pointPx / 2f, point)
    }
    return bitmap
}
