/*
 * Suspends while the ripple state's alpha Animatable moves to the stored alpha with the given
 * spec; starting it cancels any animation already running on that Animatable.
 */
package app.ripple

import androidx.compose.animation.core.AnimationSpec

class AnimateToAlpha(
    private val rippleState: RippleState,
    private val alpha: Float,
    private val spec: AnimationSpec<Float>
) {
    suspend fun animate() {
        rippleState.animatedAlpha.animateTo(targetValue = alpha, animationSpec = spec)
    }
}
