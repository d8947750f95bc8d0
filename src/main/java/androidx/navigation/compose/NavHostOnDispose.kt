@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.navigation.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

/**
 * Dispose step of [NavHostDisposeEffect]: completes the transition of every entry current at
 * disposal.
 */
internal class NavHostOnDispose(
    val backStackEntries: State<List<NavBackStackEntry>>,
    val composeNavigator: ComposeNavigator
) : DisposableEffectResult {
    override fun dispose() {
        backStackEntries.value.forEach { entry ->
            composeNavigator.onTransitionComplete(entry)
        }
    }
}
