/*
 * Animates a ProgressBar linearly between two values and, when repeatMode equals
 * Animation.INFINITE, restarts from zero at the end value; the companion holds default bounds and
 * duration.
 */
package com.lanroren.catalogue.utils

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

class OrderTrackingProgressAnimation(private val progressBar: ProgressBar, private val from: Float , private val to : Float) : Animation() {


    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        super.applyTransformation(interpolatedTime, t)
        // From 0 to 100 at interpolatedTime 0.25 gives 25, truncated to an int.
        val value = (to - from) * interpolatedTime + from
        progressBar.progress = value.toInt()
        if (value == to) {
            if (repeatMode == Animation.INFINITE) {
                progressBar.progress = 0
                progressBar.startAnimation(this)
            }
        }
    }

    companion object {
        const val VALUE_TO = 100F
        const val VALUE_FROM = 0.0F
        const val ANIM_DURATION = 2000L
    }
}
