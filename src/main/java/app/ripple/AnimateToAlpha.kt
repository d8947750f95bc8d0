package app.ripple

import androidx.compose.animation.core.AnimationSpec

class AnimateToAlpha(
    private val rippleState: RippleState,
    private val alpha: Float,
    private val spec: AnimationSpec<Float>
) {
    /**
     * Suspends until alpha is reached. A newer animateTo on the same Animatable cancels it.
     */
    suspend fun animate() {
        val alpha = rippleState.animatedAlpha
        alpha.animateTo(targetValue = this.alpha, animationSpec = spec)
    }
}
