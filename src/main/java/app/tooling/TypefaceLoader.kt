/*
 * Loads the typeface for a resource font by handing its resource id and the context's resources to
 * a helper; callable only on API 26 and above.
 */
package app.tooling

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi
import androidx.compose.ui.platform.d0_2
import androidx.compose.ui.text.font.ResourceFont

@RequiresApi(Build.VERSION_CODES.O)
object TypefaceLoader {
    @DoNotInline
    fun loadTypeface(context: Context, font: ResourceFont): Typeface {
        return d0_2.c(font.resId, context.resources)
    }
}
