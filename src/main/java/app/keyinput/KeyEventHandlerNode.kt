package app.keyinput

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyInputModifierNode

/** Node that passes each [KeyEvent] to [preKeyHandler] in the pre-key pass and to [keyHandler] in the key pass. */
class KeyEventHandlerNode : Modifier.Node(), KeyInputModifierNode {

    var keyHandler: ((KeyEvent) -> Boolean)? = null

    var preKeyHandler: ((KeyEvent) -> Boolean)? = null

    /**
     * A null handler returns false and leaves the event unconsumed, so other key input nodes still
     * receive it.
     */
    override fun onKeyEvent(event: KeyEvent): Boolean {
        return keyHandler?.invoke(event) ?: false
    }

    override fun onPreKeyEvent(event: KeyEvent): Boolean {
        return preKeyHandler?.invoke(event) ?: false
    }
}
