// Stand-in for TopSnackbar (com.androidadvance.topsnackbar.TSnackbar), which no registry serves:
// a plain bar, holding a TextView with the id R.id.snackbar_text, added at the top of the nearest
// FrameLayout and removed when its duration ends (-2 stays, -1 short, 0 long, else milliseconds).
package com.androidadvance.topsnackbar

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

class TSnackbar private constructor(private val parent: ViewGroup, text: CharSequence, private val duration: Int) {
    val view: View = LinearLayout(parent.context).apply {
        addView(
            TextView(context).apply {
                id = R.id.snackbar_text
                this.text = text
                val padding = (16 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
            },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
        )
    }

    /**
     * The bar appears and vanishes at once, with no slide animation, and each call shows on its
     * own, unlike TopSnackbar, whose manager queues bars so only one shows at a time.
     */
    fun show() {
        (view.parent as? ViewGroup)?.removeView(view)
        val params = if (parent is FrameLayout) {
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
        } else {
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        parent.addView(view, params)
        val millis = when (duration) {
            LENGTH_INDEFINITE -> return
            LENGTH_SHORT -> 1500L
            LENGTH_LONG -> 2750L
            else -> duration.toLong()
        }
        view.postDelayed({ parent.removeView(view) }, millis)
    }

    companion object {
        private const val LENGTH_INDEFINITE = -2
        private const val LENGTH_SHORT = -1
        private const val LENGTH_LONG = 0

        @JvmStatic
        fun make(view: View, text: CharSequence, duration: Int): TSnackbar {
            var candidate: View? = view
            while (candidate != null && candidate !is FrameLayout) candidate = candidate.parent as? View
            return TSnackbar((candidate ?: view) as ViewGroup, text, duration)
        }
    }
}
