/*
 * Reads a pointer's raw screen position by index with the API 29 MotionEvent overloads, kept out
 * of inlining.
 */
package app.pointer

import android.view.MotionEvent
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi
import androidx.compose.ui.geometry.Offset

@RequiresApi(29)
object PointerOffsetHelper {
    @DoNotInline
    fun toRawOffset(event: MotionEvent, index: Int): Offset {
        return Offset(event.getRawX(index), event.getRawY(index))
    }
}
