/*
 * Loads a font from a styled attribute array on API 26 and up. The non-null assertion throws
 * NullPointerException when the attribute resolves to no font.
 */
package app.typeface

import android.content.res.TypedArray
import android.graphics.Typeface
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi
import androidx.annotation.StyleableRes

@RequiresApi(26)
object TypefaceHelper {
    @JvmStatic
    @DoNotInline
    fun loadFont(typedArray: TypedArray, @StyleableRes index: Int): Typeface {
        return typedArray.getFont(index)!!
    }
}
