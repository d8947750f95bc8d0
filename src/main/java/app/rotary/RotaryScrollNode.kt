/*
 * Compose modifier node that forwards rotary scroll events to two optional handlers, one for the
 * pre phase and one for the main phase. A missing handler returns false, which leaves the event
 * unconsumed so it keeps propagating.
 */
package app.rotary

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.rotary.RotaryInputModifierNode
import androidx.compose.ui.input.rotary.RotaryScrollEvent

class RotaryScrollNode : Modifier.Node(), RotaryInputModifierNode {
    var rotaryScrollHandler: ((RotaryScrollEvent) -> Boolean)? = null
    var preRotaryScrollHandler: ((RotaryScrollEvent) -> Boolean)? = null

    override fun onPreRotaryScrollEvent(event: RotaryScrollEvent): Boolean {
        return preRotaryScrollHandler?.invoke(event) ?: false
    }

    override fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean {
        return rotaryScrollHandler?.invoke(event) ?: false
    }
}
