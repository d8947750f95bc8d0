@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.navigation.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavBackStackEntry

/**
 * Dispose step of [DialogDisposeEffect]: when the dialog entry leaves composition, its transition
 * is completed on the navigator.
 */
internal class DialogNavigatorOnDispose(
    val navigator: DialogNavigator,
    val entry: NavBackStackEntry
) : DisposableEffectResult {
    override fun dispose() {
        navigator.onTransitionComplete(entry)
    }
}
