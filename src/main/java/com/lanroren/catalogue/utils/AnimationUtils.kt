/*
 * Drives a ProgressBar from 0 to 100 with OrderTrackingProgressAnimation. resetAnimation and
 * endAnimation act on the bar's current animation, so setOrderTrackingAnimation must run first.
 */
package com.lanroren.catalogue.utils

import android.animation.ValueAnimator
import android.view.animation.Animation
import android.widget.ProgressBar

/**
 * A null repeatMode falls back to INFINITE.
 */
fun ProgressBar.startAnimation(repeatMode: Int? = ValueAnimator.INFINITE) {
    setOrderTrackingAnimation(repeatMode = repeatMode ?: ValueAnimator.INFINITE)
}

fun ProgressBar.setOrderTrackingAnimation(repeatMode: Int, duration: Long? = 2000L) {
    val animation: Animation = OrderTrackingProgressAnimation(this, 0f, 100f)
    animation.duration = duration!!
    animation.repeatMode = repeatMode
    this.animation = animation
}

fun ProgressBar.resetAnimation() {
    animation.cancel()
}

/**
 * Finishes at once by cutting the duration to 1 ms and setting the progress to 100.
 */
fun ProgressBar.endAnimation() {
    animation.repeatMode = 0
    animation.duration = 1L
    progress = 100
}
