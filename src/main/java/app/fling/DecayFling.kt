/*
 * A FlingStrategy that runs a decay animation inside the given ScrollScope, handing each animation
 * step to block and returning the resulting FlingResult.
 */
package app.fling

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.snapping.animateDecay

class DecayFling(
    val decaySpec: DecayAnimationSpec<Float>
) : FlingStrategy<Float, AnimationVector1D> {
    override suspend fun fling(
        scope: ScrollScope,
        velocity: Float,
        startVelocity: Float,
        block: (Float) -> Unit
    ): FlingResult<Float, AnimationVector1D> {
        // The state starts at 0, so its value is the distance from where the fling began, moving
        // at startVelocity; velocity is passed as the first argument of animateDecay.
        return scope.animateDecay(
            velocity,
            AnimationState(
                initialValue = 0f,
                initialVelocity = startVelocity
            ),
            decaySpec,
            block
        )
    }
}
