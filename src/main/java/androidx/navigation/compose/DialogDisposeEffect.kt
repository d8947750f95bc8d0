/*
 * Disposable-effect body that does no setup work and gives Compose a DialogNavigatorOnDispose for
 * the same navigator and entry as its dispose result.
 */
package androidx.navigation.compose

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavBackStackEntry

internal class DialogDisposeEffect(
    val navigator: DialogNavigator,
    val entry: NavBackStackEntry
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return DialogNavigatorOnDispose(navigator, entry)
    }
}
