package app.graphics

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.platform.ViewConfiguration

/**
 * Holds the view configuration together with a counter and the last pointer change seen.
 */
class PointerSlopTracker(val viewConfiguration: ViewConfiguration) {
    /**
     * Starts at zero; this class never changes it, so callers own counting and resetting.
     */
    var slop: Int = 0
    /**
     * Null until a caller records a pointer change.
     */
    var lastChange: PointerInputChange? = null
}
