/*
 * Composable lambda object that draws a back-stack entry by calling its destination's content with
 * the entry, unless Compose reports no change and the composer can skip.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.navigation.compose

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry

internal class ComposeEntryContent(val entry: NavBackStackEntry) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when the changed flags report no change and the composer allows skipping.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The cast throws ClassCastException if the entry's destination is not a
            // ComposeNavigator.Destination.
            @Suppress("UNCHECKED_CAST")
            ((entry.destination as ComposeNavigator.Destination).content
                    as Function3<NavBackStackEntry, Composer, Int, Unit>).invoke(entry, composer, 8)
        }
    }
}
