/*
 * Integer helpers that scale a dp count into pixels by the display density and clamp a value into
 * a closed range.
 */
package com.lanroren.catalogue.utils

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import kotlin.math.ceil
import kotlin.math.roundToInt

fun Int.convertDpToPixels(activity: Activity?): Int {
    return if (activity != null) {
        activity.windowManager?.defaultDisplay?.getMetrics(activity.resources.displayMetrics)
        // Rounds up, so 3 dp at density 1.5 is 4.5, giving 5 px.
        ceil(this * activity.resources.displayMetrics.density).toInt()
    } else 0
}

fun Int.convertDpToPx(context: Context): Int {
    val metrics = context.resources?.displayMetrics
    val px = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), metrics
    )
    return px.roundToInt()
}

/**
 * Clamps to the range bounds, so 300 in 0..255 gives 255 and -4 gives 0.
 */
fun Int.forceRangeValues(range: IntRange): Int {
    var colorAlpha = this
    if (colorAlpha < range.first) {
        colorAlpha = range.first
    } else if (colorAlpha > range.last) {
        colorAlpha = range.last
    }
    return colorAlpha
}
