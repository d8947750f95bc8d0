/*
 * Links a node to its FocusRequester only for as long as the node is attached, so requests made
 * through that requester can reach it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.focus

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusRequesterModifierNode

class FocusRequesterNode(var focusRequester: FocusRequester) :
    Modifier.Node(),
    FocusRequesterModifierNode {
    override fun onAttach() {
        super.onAttach()
        // The node is registered only after the base attach completes.
        focusRequester.focusRequesterNodes += this
    }

    override fun onDetach() {
        // The node is removed before the base detach runs, mirroring onAttach, so the requester's
        // set holds it only while it is attached.
        focusRequester.focusRequesterNodes -= this
        super.onDetach()
    }
}
