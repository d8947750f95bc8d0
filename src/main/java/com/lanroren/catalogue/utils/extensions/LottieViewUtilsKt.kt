package com.lanroren.catalogue.utils.extensions

import android.animation.Animator
import android.os.Handler
import android.os.Looper

import com.airbnb.lottie.LottieAnimationView

fun LottieAnimationView.loopAnimationWithDelay(timeInMillis: Long, animationResource: String? = null) {
    animationResource?.let {
        setAnimation(animationResource)
    }
    // Zero repeats makes each play end, so onAnimationEnd fires and the delayed replay below
    // supplies the loop. The listener of an earlier call on this view (a list row bound again) is
    // removed first, so each end posts a single replay.
    repeatCount = 0
    removeAllAnimatorListeners()
    addAnimatorListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            // Replays the animation once the delay has elapsed
            Handler(Looper.getMainLooper()).postDelayed({
                replayAnimation(this@loopAnimationWithDelay)
            }, timeInMillis)
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationStart(animation: Animator) {}
    })
    playAnimation()
}

private fun replayAnimation(view: LottieAnimationView) {
    view.playAnimation()
}

fun LottieAnimationView.manageLottieAnimation(animationResource: String?, delay: Long) {
    // Visibility follows whether a resource name was given, but the animation loop is started
    // either way.
    setVisible(animationResource.isNullOrEmpty().not())
    loopAnimationWithDelay(delay, animationResource)
}
