/*
 * Forwards every focus event straight to callback, repeated states included, since no previous
 * state is stored.
 */
package app.focus

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusState

class FocusEventCallbackNode(var callback: (FocusState) -> Unit) :
    Modifier.Node(), FocusEventModifierNode {
    override fun onFocusEvent(focusState: FocusState) {
        callback(focusState)
    }
}
