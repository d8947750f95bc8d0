/*
 * Reports focus changes to callback and skips repeats: the last state is kept in focusState, which
 * starts null, so the first event always reaches callback.
 */
package app.focus

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusState

class FocusChangedNode(var callback: (FocusState) -> Unit) :
    Modifier.Node(),
    FocusEventModifierNode {
    var focusState: FocusState? = null

    override fun onFocusEvent(focusState: FocusState) {
        if (this.focusState != focusState) {
            this.focusState = focusState
            callback(focusState)
        }
    }
}
