/*
 * A FlingStrategy that animates inside the given ScrollScope toward a fixed target with the
 * supplied spec, starting from 0 at startVelocity and handing each step to block.
 */
package app.fling

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.snapping.animateWithTarget
import kotlin.math.abs
import kotlin.math.sign

class TargetFling(
    val animationSpec: AnimationSpec<Float>
) : FlingStrategy<Float, AnimationVector1D> {
    override suspend fun fling(
        scope: ScrollScope,
        velocity: Float,
        startVelocity: Float,
        block: (value: Float) -> Unit
    ): FlingResult<Float, AnimationVector1D> {
        // The target takes its size from velocity and its direction from startVelocity: velocity
        // -300 with startVelocity 50 gives 300, and a startVelocity of 0 gives 0.
        return scope.animateWithTarget(
            abs(velocity) * sign(startVelocity),
            velocity,
            AnimationState(
                initialValue = 0f,
                initialVelocity = startVelocity
            ),
            animationSpec,
            block
        )
    }
}
