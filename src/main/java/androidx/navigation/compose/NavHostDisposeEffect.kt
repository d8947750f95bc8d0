/*
 * Disposable-effect body for a nav host: while the shared visibility flag is true, it completes
 * the transition of every current back-stack entry, then returns a NavHostOnDispose result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.navigation.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

internal class NavHostDisposeEffect(
    val visibleState : MutableState<Boolean>,
    val backStackEntries: State<List<NavBackStackEntry>>,
    val composeNavigator: ComposeNavigator
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        if (visibleState.value) {
            backStackEntries.value.forEach { entry ->
                composeNavigator.onTransitionComplete(entry)
            }
            // Reset so a rerun skips these calls until the flag is set true again.
            visibleState.value = false
        }

        return NavHostOnDispose(backStackEntries, composeNavigator)
    }
}
