/*
 * Builds top-anchored TSnackbar messages: the private builder sets the background colour from a
 * success flag, limits text lines, makes the text white and pads below the status bar when needed.
 * The two public functions only pick the host view and the flag, then call show().
 */
package com.lanroren.catalogue.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.androidadvance.topsnackbar.TSnackbar
import com.lanroren.catalogue.R

object SnackBarUtils {
    const val LENGTH_INDEFINITE = -2
    const val LENGTH_LONG = 0
    const val LENGTH_REALLY_LONG = 10000
    const val LENGTH_SHORT = -1

    /**
     * The view must be a ViewGroup or the cast throws. A null message falls back to the platform's
     * unknownName string, and a null maxLines means no line limit.
     */
    private fun FPTSnackBar(view: View, message: String?, duration: Int, success: Boolean, maxLines: Int?): TSnackbar {
        val isAboveToolbar =
            if ((view as ViewGroup)
                    .childCount > 0
            ) view.getChildAt(0).fitsSystemWindows else false
        val msg = message
            ?: view.context.getString(android.R.string.unknownName)
        val snackBar = TSnackbar.make(view, msg, duration)
        val snackbarLayout: View = snackBar.view
        if (success) {
            snackbarLayout.setBackgroundColor(ContextCompat.getColor(view.context, R.color.snackbar_success_background))
        } else {
            snackbarLayout.setBackgroundColor(ContextCompat.getColor(view.context, R.color.connection_snackbar_background))
        }
        val textView =
            snackbarLayout.findViewById<View>(com.androidadvance.topsnackbar.R.id.snackbar_text) as TextView
        textView.maxLines = maxLines ?: Int.MAX_VALUE
        // When the host's first child fits system windows, top padding equal to the status bar
        // height keeps the text below the bar. If that dimension is not found, the padding stays
        // 0.
        if (isAboveToolbar) {
            val resourceId: Int = snackbarLayout.context.resources
                .getIdentifier("status_bar_height", "dimen", "android")
            snackbarLayout.setPadding(
                0,
                if (resourceId > 0) snackbarLayout.context.resources.getDimensionPixelSize(resourceId) else 0,
                0,
                0
            )
        } else {
            snackbarLayout.setPadding(0, 0, 0, 0)
        }
        textView.setTextColor(Color.WHITE)
        return snackBar
    }

    @JvmStatic
    fun showFPTSnackBar(activity: Activity?, message: String?, duration: Int, maxLines: Int? = null) {
        if (activity != null) {
            // The activity's content root hosts the bar. With no activity or no content view,
            // nothing is shown.
            val contentView = activity.findViewById<View>(android.R.id.content) ?: return
            FPTSnackBar(contentView, message, duration, false, maxLines).show()
        }
    }

    fun showFPTSnackBarSuccess(view: View?, message: String?, duration: Int, maxLines: Int? = null) {
        if (view != null) {
            FPTSnackBar(view, message, duration, true, maxLines).show()
        }
    }
}
