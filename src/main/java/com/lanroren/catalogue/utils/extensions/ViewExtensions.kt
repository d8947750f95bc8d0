/*
 * Extensions that tie View, TextView and Checkable state to LiveData through nonNullObserve for a
 * LifecycleOwner, adjust margins and heights by changing layout params, throttle clicks, run fade
 * and blink animations, and compute screen positions. The margin setters do nothing when the
 * view's params are not MarginLayoutParams. The getLocationOnScreen extension is imported under
 * the alias locationOnScreen, so translationToScreenPosition calls the Point-returning extension
 * rather than the platform member that fills an array.
 */
package com.lanroren.catalogue.utils.extensions

import android.graphics.Point
import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Checkable
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lanroren.catalogue.utils.extensions.getLocationOnScreen as locationOnScreen

/**
 * transform maps each observed value to a boolean. True makes the view VISIBLE, and false makes it
 * GONE, so it takes no layout space.
 */
inline fun <T> View.linkVisibilityTo(liveData: LiveData<T>, lifecycleOwner: LifecycleOwner, crossinline transform: (T) -> Boolean) {
    liveData.nonNullObserve(lifecycleOwner) { data -> this.setVisible(transform(data)) }
}

fun View.linkVisibilityTo(liveData: LiveData<Boolean>, lifecycleOwner: LifecycleOwner) =
        liveData.nonNullObserve(lifecycleOwner) { isVisible -> this.setVisible(isVisible) }

/**
 * False sets INVISIBLE, so the view keeps its layout space.
 */
@SuppressWarnings("unused")
fun View.linkVisibilityVisibleInvisibleTo(liveData: LiveData<Boolean>, lifecycleOwner: LifecycleOwner) =
        liveData.nonNullObserve(lifecycleOwner) { isVisible -> this.setVisibleInvisible(isVisible) }

@SuppressWarnings("unused")
fun Checkable.linkCheckedTo(liveData: LiveData<Boolean>, lifecycleOwner: LifecycleOwner) =
        liveData.nonNullObserve(lifecycleOwner) { isChecked -> this.isChecked = isChecked }

fun View.linkEnabilityTo(liveData: LiveData<Boolean>, lifecycleOwner: LifecycleOwner) =
        liveData.nonNullObserve(lifecycleOwner) { isEnabled -> this.isEnabled = isEnabled }

infix fun View.setVisible(state: Boolean) {
    visibility = if (state) View.VISIBLE else View.GONE
}

fun View.setVisibleInvisible(state: Boolean) {
    visibility = if (state) View.VISIBLE else View.INVISIBLE
}

fun View.setMarginTop(param: Int) {
    // The params object is changed in place rather than reassigned, so requestLayout is called for
    // the new margin to take effect.
    val layoutParams = this.layoutParams as? ViewGroup.MarginLayoutParams
    layoutParams?.run {
        setMargins(leftMargin, param, rightMargin, bottomMargin)
        requestLayout()
    }
}

fun View.setMarginBottom(param: Int) {
    val layoutParams = this.layoutParams as? ViewGroup.MarginLayoutParams
    layoutParams?.run {
        setMargins(leftMargin, topMargin, rightMargin, param)
        requestLayout()
    }
}

fun View.setMarginLeft(param: Int) {
    val layoutParams = this.layoutParams as? ViewGroup.MarginLayoutParams
    layoutParams?.run {
        setMargins(param, topMargin, rightMargin, bottomMargin)
        requestLayout()
    }
}

/**
 * Reset left margin when changing right margin
 */
fun View.setMarginRightResetLeft(param: Int, reset: Int = 0) {
    val layoutParams = this.layoutParams as? ViewGroup.MarginLayoutParams
    layoutParams?.run {
        setMargins(reset, topMargin, param, bottomMargin)
        requestLayout()
    }
}

/**
 * Reset right margin when changing left margin
 */
fun View.setMarginLeftResetRight(param: Int, reset: Int = 0) {
    val layoutParams = this.layoutParams as? ViewGroup.MarginLayoutParams
    layoutParams?.run {
        setMargins(param, topMargin, reset, bottomMargin)
        requestLayout()
    }
}

fun View.setMarginRight(param: Int) {
    val layoutParams = this.layoutParams as? ViewGroup.MarginLayoutParams
    layoutParams?.run {
        setMargins(leftMargin, topMargin, param, bottomMargin)
        requestLayout()
    }
}

/**
 * Only null hides the view with GONE. An empty string still leaves it visible.
 */
infix fun TextView.setTextOrGone(text: String?) {
    this.text = text
    setVisible(text != null)
}

fun TextView.setTextOrInvisible(text: String?) {
    this.text = text
    setVisibleInvisible(text != null)
}

/**
 * Each listener object keeps its own lastClick, starting at 0, so the first click always passes.
 * With minInterval 500, clicks at 1000 and 1400 fire only once, because 400 is not greater than
 * 500. A click at 1501 fires again. Clicks exactly 500 apart are dropped because the comparison is
 * strict.
 */
inline fun View.setOnSingleClickListener(minInterval: Long = 500, crossinline onClick: (view: View?) -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        var lastClick: Long = 0

        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClick > minInterval) {
                lastClick = currentTime
                onClick(v)
            }
        }
    })

}

fun View.setHeightMatchParent() = setHeightParam(ViewGroup.LayoutParams.MATCH_PARENT)
fun View.setHeightWrapContent() = setHeightParam(ViewGroup.LayoutParams.WRAP_CONTENT)
/**
 * Reassigning layoutParams, rather than only mutating them, makes the view relayout. The view must
 * already have layout params.
 */
fun View.setHeightParam(param: Int) {
    val layoutParams = this.layoutParams
    layoutParams.height = param
    this.layoutParams = layoutParams
}

/**
 * Only items laid out by StaggeredGridLayoutManager are affected. Other params are left untouched.
 */
fun View.setItemFullSPan() {
    val layoutParams = this.layoutParams
    if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
        layoutParams.isFullSpan = true
    }
}

/**
 * The view gets state immediately with a fade-in. After delay it fades out and takes the opposite
 * state. Without a handler, a new main-looper Handler is used.
 */
fun View.setVisibilityWithTimer(state: Boolean, delay: Long, handler: Handler? = null) {
    val fadeInAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
    val fadeOutAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)

    this@setVisibilityWithTimer.setVisible(state)
    this@setVisibilityWithTimer.startAnimation(fadeInAnimation)

    val refHandler = handler ?: Handler(Looper.getMainLooper())

    refHandler.postDelayed({
        this@setVisibilityWithTimer.startAnimation(fadeOutAnimation)
        this@setVisibilityWithTimer.setVisible(!state)
        // This clears every pending callback and message on refHandler, including any other work
        // queued on a handler passed in by the caller.
        refHandler.removeCallbacksAndMessages(null)
    }, delay)
}

/**
 * The view is changed only between GONE and VISIBLE. An INVISIBLE view stays as it is for either
 * state.
 */
fun View.setVisibleIfChanged(state: Boolean) {
    if ((state && visibility == View.GONE) || (!state && visibility == View.VISIBLE))
        visibility = if (state) View.VISIBLE else View.GONE
}

fun View.blinkAlpha(alphaMin: Float, alphaMax: Float = 1f, duration: Long = 400, iterations: Int = 1) {
    val blink = AlphaAnimation(alphaMin, alphaMax)
    blink.duration = duration
    // The animation runs iterations + 1 times. With REVERSE and the defaults, alpha goes from
    // alphaMin to 1 and back again.
    blink.repeatCount = iterations
    blink.repeatMode = Animation.REVERSE
    this@blinkAlpha.startAnimation(blink)
}

fun View.getLocationOnScreen(): Point {
    val position = intArrayOf(0, 0)
    this.getLocationOnScreen(position)
    return Point(position[0], position[1])
}

/**
 * For example, a view at screen position (100,200) with translationX 10 and target (150,180) gets
 * deltaX 50, so the result x is 60. Its y result is its current translationY minus 20.
 */
fun View.translationToScreenPosition(target: Point): PointF {
    val viewPosition = locationOnScreen()
    val deltaX: Float = (target.x - viewPosition.x).toFloat()
    val translationX = this.translationX + deltaX
    val deltaY = (target.y - viewPosition.y).toFloat()
    val translationY = this.translationY + deltaY
    return PointF(translationX, translationY)
}
