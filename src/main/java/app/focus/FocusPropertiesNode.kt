/*
 * Lets a replaceable scope configure focus properties: each time the framework calls
 * applyFocusProperties, the current scope is applied to the given properties, so reassigning scope
 * changes later results.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.focus

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusPropertiesModifierNode
import androidx.compose.ui.focus.FocusPropertiesScope

internal class FocusPropertiesNode(var scope: FocusPropertiesScope) :
    Modifier.Node(), FocusPropertiesModifierNode {
    override fun applyFocusProperties(focusProperties: FocusProperties) {
        scope.apply(focusProperties)
    }
}
