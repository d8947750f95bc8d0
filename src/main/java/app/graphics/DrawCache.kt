/*
 * Process-wide holder for one reusable bitmap, canvas and draw scope; each stays null until some
 * caller assigns it.
 */
package app.graphics

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope

object DrawCache {
    var cachedBitmap: ImageBitmap? = null
    var cachedCanvas: Canvas? = null
    var cachedDrawScope: CanvasDrawScope? = null
}
