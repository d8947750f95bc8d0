/*
 * Holds two optional handlers and forwards each key event to the one matching its interception
 * pass, before the soft keyboard receives the event.
 */
package app.keyinput

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.SoftKeyboardInterceptionModifierNode

/** Node used to intercept key events before they're sent to the soft keyboard. */
@OptIn(ExperimentalComposeUiApi::class)
class SoftKeyboardKeyInterceptorNode :
    Modifier.Node(), SoftKeyboardInterceptionModifierNode {

    var interceptHandler: ((KeyEvent) -> Boolean)? = null

    var preInterceptHandler: ((KeyEvent) -> Boolean)? = null

    override fun onInterceptKeyBeforeSoftKeyboard(event: KeyEvent): Boolean {
        // Returning true consumes the event. With no handler set, the node returns false and the
        // event carries on.
        return interceptHandler?.invoke(event) ?: false
    }

    override fun onPreInterceptKeyBeforeSoftKeyboard(event: KeyEvent): Boolean {
        return preInterceptHandler?.invoke(event) ?: false
    }
}
