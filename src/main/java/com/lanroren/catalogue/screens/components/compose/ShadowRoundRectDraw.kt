/*
 * Draws a rounded rectangle filling the draw area, with an Android framework shadow layer under
 * it. Instances are themselves (DrawScope) -> Unit, so one can be passed wherever a draw lambda is
 * expected. Dp values are converted to pixels with the scope's density on every call.
 */
package com.lanroren.catalogue.screens.components.compose

import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

/**
 * Fond ombré et arrondi avec couleur et rayon paramétrable
 */
internal class ShadowRoundRectDraw(
    private val blurRadius: Dp,
    private val offsetX: Dp,
    private val offsetY: Dp,
    private val cornerRadius: Dp,
    // Couleurs au format Int d'android.graphics.Color
    private val color: Int,
    private val shadowColor: Int
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val canvas = drawScope.drawContext.canvas
            val paint = Paint().apply {
                asFrameworkPaint().apply {
                    color = this@ShadowRoundRectDraw.color
                    // The blur radius, x and y offsets are passed in pixels, and the shadow colour
                    // is an Android colour Int.
                    setShadowLayer(blurRadius.toPx(), offsetX.toPx(), offsetY.toPx(), shadowColor)
                }
            }

            canvas.drawRoundRect(
                0f, 0f,
                drawScope.size.width,
                drawScope.size.height,
                cornerRadius.toPx(), cornerRadius.toPx(),
                paint
            )
        }
    }
}
