/*
 * Fades the ripple state's alpha Animatable back to zero, the value RippleState starts it at.
 */
package app.ripple

import androidx.compose.animation.core.AnimationSpec

class ResetAlpha(private val rippleState: RippleState, private val spec: AnimationSpec<Float>) {
    suspend fun animate() {
        rippleState.animatedAlpha.animateTo(targetValue = 0.0f, animationSpec = spec)
    }
}
