/*
 * Holds the mutable state for one ripple, including the interaction currently shown and the
 * interactions list.
 */
package app.ripple

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.State

class RippleState(val enabled: Boolean, val rippleAlpha: State<RippleAlpha>) {
    var currentInteraction: Interaction? = null
    /**
     * Starts at 0, so a new ripple is invisible until AnimateToAlpha raises it; ResetAlpha lowers
     * it back to 0.
     */
    val animatedAlpha = Animatable(0.0f)
    val interactions = ArrayList<Interaction>()
}
